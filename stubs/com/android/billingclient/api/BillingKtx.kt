// Stand-in for com.android.billingclient:billing-ktx (Google Play Billing), which the registry does not serve:
// the suspend queryPurchaseHistory that billing.BillingManager calls, over queryPurchaseHistoryAsync.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchaseHistoryAsync(params) { billingResult, list ->
            continuation.resume(PurchaseHistoryResult(billingResult, list))
        }
    }
