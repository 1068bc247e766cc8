/*
 * Lets the app connect billing, start the subscription purchase, and observe product details and
 * purchase outcomes through StateFlows.
 */
package billing

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface BillingService {
    val vipUpgradeFlow: StateFlow<UpgradeEvent>
    val subscriptionFlow: StateFlow<PurchaseEvent>
    val inAppProductFlow: StateFlow<ProductDetailsState>
    val subscriptionProductFlow: StateFlow<PurchaseState>
    fun startConnection()
    fun launchSubscriptionPurchase(activity: Activity)
    fun isReady(): Boolean
    fun reconnect()
    fun initialize()
}
