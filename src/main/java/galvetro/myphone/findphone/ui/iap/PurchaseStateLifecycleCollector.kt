/*
 * Collects purchase events while the activity is at or above the given state; a successful
 * purchase stores the purchased flag and then navigates back.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.PurchaseEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

suspend fun PurchaseStateLifecycleCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<PurchaseEvent>,
    iapActivity: IapPremiumActivity
) {
    activity.repeatOnLifecycle(state) {
        flow.collect(object : FlowCollector<PurchaseEvent> {
            override suspend fun emit(value: PurchaseEvent) {
                if (value == PurchaseEvent.Success) {
                    // The flag is written before navigateBack is called; any other event does
                    // nothing.
                    iapActivity.appPreferences.setPurchased(true)
                    iapActivity.navigateBack()
                }
            }
        })
    }
}
