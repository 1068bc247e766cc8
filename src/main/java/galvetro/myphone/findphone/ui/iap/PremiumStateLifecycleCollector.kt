/*
 * Collects upgrade events while the activity is at or above the given state and stores the
 * upgraded flag when an upgrade succeeds.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.UpgradeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal suspend fun PremiumStateLifecycleCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<UpgradeEvent>,
    iapActivity: IapPremiumActivity
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(object : FlowCollector<UpgradeEvent> {
            override suspend fun emit(value: UpgradeEvent) {
                // Every other event is ignored, and nothing here ever sets the flag back to false.
                if (value == UpgradeEvent.Success) {
                    iapActivity.appPreferences.setUpgraded(true)
                }
            }
        })
    }
}
