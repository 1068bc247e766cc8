/*
 * Collects product-details states while the activity is at least the given lifecycle state,
 * restarting each time the activity re-enters that state. Because a StateFlow replays its current
 * value, each restart sees the latest state first.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.ProductDetailsState
import kotlinx.coroutines.flow.StateFlow

class BillingStateLifecycleCoroutine(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<ProductDetailsState>
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(state) {
            flow.collect {
                // The success state is checked but not acted on here
                if (it is ProductDetailsState.Success) {
                }
            }
        }
    }
}
