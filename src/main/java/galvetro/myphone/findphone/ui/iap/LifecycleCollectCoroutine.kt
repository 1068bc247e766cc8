/*
 * Collects product-details states while the activity is at least the given lifecycle state and
 * shows each Success state's price on the premium screen's one-time purchase button.
 */
package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.ProductDetailsState
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectCoroutine(
    private val activity: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<ProductDetailsState>,
    private val owner: IapPremiumActivity
) {
    suspend fun invokeSuspend() {
        activity.repeatOnLifecycle(state) {
            flow.collect {
                // A non-Success state casts to null and is skipped, so the button keeps its last
                // price.
                val monthlyProduct = it as? ProductDetailsState.Success
                monthlyProduct?.let { product ->
                    owner.updateOneTimePurchaseButton(product.iapProductDetails.price)
                }
            }
        }
    }
}
