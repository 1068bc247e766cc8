/*
 * Wraps the Play Billing client for one one-time product and one weekly subscription. It stores
 * what the user owns in AppPreferences and reports progress as StateFlows. initialize() builds the
 * client and calls startConnection(). When setup succeeds, startConnection() fetches product
 * details, scans the INAPP purchase history and queries current subscriptions. Purchase results
 * arrive in onPurchasesUpdated, which sends successful purchases to handlePurchase to be
 * acknowledged before flags are set and Success events are emitted. No method returns a result, so
 * callers see outcomes only through the flows, and nothing happens until a client has been built.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import common.app.local.AppPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * As a singleton it gives the app one client and one set of flows, so every observer sees the same
 * purchase events.
 */
@Singleton
class BillingManager @Inject constructor(
    private val appPreferences: AppPreferences,
    @ApplicationContext private val context: Context,
) : PurchasesUpdatedListener, PurchaseHistoryResponseListener, BillingService {

    /**
     * Null until initialize() runs, and every use goes through ?., so a query or purchase started
     * earlier does nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set just before client.startConnection and cleared in onBillingSetupFinished, so a second
     * call made while setup is running returns at once instead of opening another connection.
     */
    private var connecting: Boolean = false

    /**
     * Starts at Idle, moves to Disconnected when the service drops and to ItemAlreadyOwned when an
     * owned purchase is reported.
     */
    private val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    private val connectionStateFlow = connectionState.asStateFlow()

    /**
     * Events for the one-time product: Pending and Unspecified come straight from handlePurchase,
     * and Success comes only after acknowledgement succeeds. A StateFlow drops a value equal to
     * its current one, so a repeated Success does not reach collectors again.
     */
    private val vipUpgradeState = MutableStateFlow<UpgradeEvent>(UpgradeEvent.Unspecified)
    override val vipUpgradeFlow = vipUpgradeState.asStateFlow()

    /**
     * Follows the same pattern for the subscription, and also gets Error when loading the details
     * for a purchase fails.
     */
    private val subscriptionState = MutableStateFlow<PurchaseEvent>(PurchaseEvent.Unspecified)
    override val subscriptionFlow = subscriptionState.asStateFlow()

    /**
     * Details of the one-time product, reset to Loading each time queryInAppProducts starts.
     */
    private val inAppProductState =
        MutableStateFlow<ProductDetailsState>(ProductDetailsState.Loading)
    override val inAppProductFlow: StateFlow<ProductDetailsState> = inAppProductState.asStateFlow()

    /**
     * Details of the subscription product, reset to Loading each time querySubscriptions starts.
     */
    private val subscriptionProductState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    override val subscriptionProductFlow: StateFlow<PurchaseState> =
        subscriptionProductState.asStateFlow()

    private val restoreState = MutableStateFlow<RestoreState>(RestoreState.Idle)
    private val restoreFlow = restoreState.asStateFlow()


    /**
     * Requests details for the subscription ID and returns before the callback fills
     * subscriptionProductState.
     */
    private fun querySubscriptions() {
        subscriptionProductState.value = PurchaseState.Loading
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("clap.sub.week")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()

        billingClient?.queryProductDetailsAsync(
            params,
        ) { result: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the first returned product is used, and an OK result with an empty list
                // leaves the state at Loading. pricingPhases come from the first subscription
                // offer and are null when the product has no offer details.
                productDetailsList.getOrNull(0)?.let { productDetails ->
                    subscriptionProductState.value =
                        PurchaseState.Success(
                            SubscriptionProductDetails(
                                productType = BillingClient.ProductType.SUBS,
                                productId = productDetails.productId,
                                title = productDetails.title,
                                description = productDetails.description,
                                pricingPhases = productDetails.subscriptionOfferDetails?.get(
                                    0
                                )?.pricingPhases?.pricingPhaseList,
                            )
                        )
                }

            } else if (result.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR ||
                result.responseCode == BillingClient.BillingResponseCode.ERROR ||
                result.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR ||
                result.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ||
                result.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            ) {
                // Only the listed codes become Error; any other code leaves the state at Loading.
                subscriptionProductState.value = PurchaseState.Error(result.debugMessage)
            }
        }
    }

    /**
     * Follows the same steps as querySubscriptions for PRODUCT_ID as an INAPP product, writing to
     * inAppProductState.
     */
    private fun queryInAppProducts() {
        inAppProductState.value = ProductDetailsState.Loading
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()

        billingClient?.queryProductDetailsAsync(
            params,
        ) { result: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // priceValue divides the micros amount by 1e6, so 1990000 micros becomes 1.99.
                    // price keeps the store's formatted string and currency keeps the currency
                    // code. An empty list leaves the state at Loading.
                    productDetailsList.getOrNull(0)?.let { details ->
                        val iapProductDetails = InAppProductDetails(
                            productType = BillingClient.ProductType.INAPP,
                            productId = details.productId,
                            title = details.title,
                            description = details.description,
                            price = details.oneTimePurchaseOfferDetails?.formattedPrice,
                            priceValue = details.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(
                                1e6
                            ),
                            currency = details.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                        )

                        inAppProductState.value = ProductDetailsState.Success(iapProductDetails)
                    }
                }

                // Only these codes produce Error; a code not listed here leaves the state at
                // Loading.
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.NETWORK_ERROR,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                -> {
                    inAppProductState.value = ProductDetailsState.Error(result.debugMessage)
                }
            }
        }
    }

    /**
     * Returns at once when the client is ready or a connection is already being set up, so
     * repeated calls through reconnect() do not stack connections.
     */
    override fun startConnection() {
        if (billingClient?.isReady == true || connecting) return
        // Called before initialize() (the splash starts billing first): build the client, which connects.
        val client = billingClient ?: return initialize()
        // Reached with a built client, because initialize() sets billingClient and then calls back
        // into this method, so that call path goes around only once.
        connecting = true
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Cleared before the response code is checked, so a later call can retry after a
                // failed setup.
                connecting = false
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // queryPurchaseHistory is a suspend function, which is why this runs in a
                    // coroutine. The two detail queries only start their own callbacks and are not
                    // awaited.
                    CoroutineScope(Dispatchers.IO).launch {
                        queryInAppProducts()
                        querySubscriptions()
                        val productResult = billingClient?.queryPurchaseHistory(
                            QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                        productResult?.purchaseHistoryRecordList?.let {
                            // Any past INAPP record that contains PRODUCT_ID sets the remove-ads
                            // flag. Nothing here clears the flag, so having no record leaves an
                            // earlier true value in place.
                            if (productResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                it.forEach { item ->
                                    if (item.products.contains(PRODUCT_ID))
                                        appPreferences.setUserPaidToRemoveAds(true)
                                }
                            }
                        }
                        // Asks for current subscription purchases rather than history, so the
                        // subscribed flag follows what the store reports as owned now.
                        val params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS).build()
                        billingClient?.queryPurchasesAsync(
                            params,
                        ) { response, list ->
                            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                                // An empty list clears the subscribed flag. A non-empty list sets
                                // it only if some purchase is PURCHASED, so a single PENDING
                                // purchase gives false. A non-OK response leaves the flag
                                // unchanged.
                                if (list.isNotEmpty()) {
                                    val isSubscription =
                                        list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                                    appPreferences.setUserPaidToSubscribed(isSubscription)
                                } else appPreferences.setUserPaidToSubscribed(false)
                            }
                        }
                    }
                }
            }

            // Only records the drop; a new connection needs reconnect() or startConnection().
            override fun onBillingServiceDisconnected() {
                connectionState.value = ConnectionState.Disconnected
            }
        })
    }

    /**
     * Runs a fresh details query instead of reusing subscriptionProductState, then opens the
     * purchase sheet for the first offer. The outcome arrives later in onPurchasesUpdated.
     */
    override fun launchSubscriptionPurchase(activity: Activity) {
        // 1. Query ProductDetails
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("clap.sub.week")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()

        billingClient?.queryProductDetailsAsync(
            params,
        ) { result: BillingResult, productDetailsList: List<ProductDetails> ->
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // If the product or its first offer token is missing, the callback ends
                    // without any event, and subscriptionFlow keeps its value.
                    val productDetails = productDetailsList.getOrNull(0) ?: return@queryProductDetailsAsync

                    val offerToken = productDetails
                        .subscriptionOfferDetails
                        ?.getOrNull(0)
                        ?.offerToken
                        ?: return@queryProductDetailsAsync

                    // A subscription purchase needs the offer token alongside the product details,
                    // which is why the token lookup comes first.
                    val offerList = listOf(
                        BillingFlowParams
                            .ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                    val billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(offerList)
                        .build()

                    // Results come back through onPurchasesUpdated, not from this call.
                    billingClient?.launchBillingFlow(activity, billingFlowParams)
                }

                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.NETWORK_ERROR,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                -> {
                    // Failures of the details query reach subscriptionFlow with the store's debug
                    // message.
                    subscriptionState.value = PurchaseEvent.Error(result.debugMessage)
                }
            }
        }
    }

    /**
     * True only once a client exists and its setup has finished.
     */
    override fun isReady(): Boolean = billingClient?.isReady == true

    /**
     * Delegates to startConnection, so it does nothing while the client is connected or still
     * connecting.
     */
    override fun reconnect() = startConnection()

    override fun initialize() {
        // Registers this object as the purchase listener, so every purchase result lands in
        // onPurchasesUpdated. Pending purchases are enabled for one-time products.
        billingClient = BillingClient
            .newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        // Connects at once, so a single call both builds and connects the client.
        startConnection()
    }

    /**
     * Receives the results of purchase flows from the billing client.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // OK sends each purchase through handlePurchase. ITEM_ALREADY_OWNED sets the flags
        // directly without acknowledging. Any other code, such as a cancelled purchase, changes
        // nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach { purchase ->
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The branches are checked in order, so a purchase that lists both product IDs only
            // sets the remove-ads flag.
            purchases?.forEach { purchase ->
                when {
                    purchase.products.contains(PRODUCT_ID) ->
                        appPreferences.setUserPaidToRemoveAds(true)

                    purchase.products.contains("clap.sub.week") ->
                        appPreferences.setUserPaidToSubscribed(true)
                }
            }
            // Set even when purchases is null or matched neither ID.
            connectionState.value = ConnectionState.ItemAlreadyOwned
        }
    }

    /**
     * Applies the same flag rules as the ITEM_ALREADY_OWNED case to purchase history records.
     */
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?,
    ) {
        try {
            // A non-OK code or a null or empty list changes nothing, including connectionState.
            if (billingResult.responseCode ==
                BillingClient.BillingResponseCode.OK &&
                !purchaseHistoryRecordList.isNullOrEmpty()
            ) {
                purchaseHistoryRecordList.forEach { purchase ->
                    when {
                        purchase.products.contains(PRODUCT_ID) ->
                            appPreferences.setUserPaidToRemoveAds(true)

                        purchase.products.contains("clap.sub.week") ->
                            appPreferences.setUserPaidToSubscribed(true)
                    }
                }
                // Reported once the list has at least one record, even if no record matched either
                // product ID.
                connectionState.value = ConnectionState.ItemAlreadyOwned
            }
        } catch (e: Exception) {
            e.message
        }
    }


    /**
     * Maps one purchase's state to flags and events. PURCHASED goes through acknowledgement first,
     * while PENDING and UNSPECIFIED_STATE only emit events and leave the preferences alone.
     */
    fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // A purchase that is already acknowledged produces no flag update or Success event
                // on this path.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient?.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { billingResult ->
                        if (billingResult.responseCode ==
                            BillingClient.BillingResponseCode.OK
                        ) {
                            // Flags and Success events are written only after the store confirms
                            // acknowledgement, and a failed acknowledgement leaves both unchanged.
                            // PRODUCT_ID wins when a purchase lists both IDs.
                            when {
                                purchase.products.contains(PRODUCT_ID) -> {
                                    appPreferences.setUserPaidToRemoveAds(true)
                                    vipUpgradeState.value = UpgradeEvent.Success
                                }

                                purchase.products.contains("clap.sub.week") -> {
                                    appPreferences.setUserPaidToSubscribed(true)
                                    subscriptionState.value = PurchaseEvent.Success
                                }
                            }
                        }
                    }
                }
            }

            // Resets the matching event flow to Unspecified.
            Purchase.PurchaseState.UNSPECIFIED_STATE ->
                when {
                    purchase.products.contains(PRODUCT_ID) -> vipUpgradeState.value =
                        UpgradeEvent.Unspecified

                    purchase.products.contains("clap.sub.week") -> subscriptionState.value =
                        PurchaseEvent.Unspecified
                }

            // A pending purchase only emits Pending. No flag is set until a later update reports
            // PURCHASED and acknowledgement succeeds.
            Purchase.PurchaseState.PENDING ->
                when {
                    purchase.products.contains(PRODUCT_ID) -> vipUpgradeState.value =
                        UpgradeEvent.Pending

                    purchase.products.contains("clap.sub.week") -> subscriptionState.value =
                        PurchaseEvent.Pending
                }
        }
    }

    companion object {
        /**
         * ID of the one-time product; the subscription ID is written inline in each query and
         * match.
         */
        private const val PRODUCT_ID = "vip_upgrade"
    }
}
