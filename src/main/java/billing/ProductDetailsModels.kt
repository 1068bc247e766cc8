/*
 * Plain holders of store product data. One-time products carry a formatted price with an optional
 * numeric value and currency. Subscriptions keep their pricing phases and derive the shown price
 * from them, which is null when there are no phases.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class InAppProductDetails(
    val productType: String,
    val productId: String,
    val title: String,
    val description: String,
    val price: String?,
    val priceValue: Double?,
    val currency: String?,
)

data class SubscriptionProductDetails(
    val productType: String,
    val productId: String,
    val title: String,
    val description: String,
    val pricingPhases: List<ProductDetails.PricingPhase>?,
) {
    /** The recurring price: the last pricing phase (a free trial, if any, comes first). */
    val price: String? get() = pricingPhases?.lastOrNull()?.formattedPrice
}
