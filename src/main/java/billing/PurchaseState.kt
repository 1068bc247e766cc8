/*
 * States of a subscription product query: in progress, the mapped details, the raw pricing phases,
 * or an error message.
 */
package billing

import com.android.billingclient.api.ProductDetails

sealed class PurchaseState {
    data object Loading : PurchaseState()
    data class Success(val productDetails: SubscriptionProductDetails) : PurchaseState()
    data class Error(val message: String) : PurchaseState()
    data class Loaded(val pricingPhases: ProductDetails.PricingPhases) : PurchaseState()
}
