/*
 * Launches a delayed activity check on every Boolean emission, collecting only while the activity
 * is at or above the given state and restarting each time it returns there.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun BooleanFlowLifecycleCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    paidActivity: IapPremiumActivity
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // The emitted value is ignored, and the check is launched in lifecycleScope, so it
                // keeps running after collection stops.
                paidActivity.lifecycleScope.launch {
                    DelayedActivityCheckCoroutine(paidActivity).invokeSuspend()
                }
            }
        })
    }
}
