/*
 * Collects ActionEvents from a shared flow while the activity is at least the given lifecycle
 * state, and sends the owning premium screen back when the action is either of two close
 * placements. repeatOnLifecycle cancels collection when the activity drops below that state and
 * restarts it when the activity returns.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.adconfig.AdPlacement
import ads.ActionEvent
import kotlinx.coroutines.flow.SharedFlow

class ActionEventLifecycleCoroutine(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: SharedFlow<ActionEvent>,
    private val owner: IapPremiumActivity
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(state) {
            flow.collect {
                when (it) {
                    is ActionEvent.Action -> {
                        // Both close placements call the same navigateBack; bundle-carrying and
                        // other events are ignored.
                        if (it.action == AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP) {
                            owner.navigateBack()
                        }
                        if (it.action == AdPlacement.ACTION_CLOSE_UPGRADE_PREMIUM) {
                            owner.navigateBack()
                        }
                    }
                    is ActionEvent.ActionWithBundle -> {}
                    else -> {}
                }
            }
        }
    }
}
