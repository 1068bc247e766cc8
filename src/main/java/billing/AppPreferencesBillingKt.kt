/*
 * Extension setters, each assigning one of the two paid flags on AppPreferences: removing ads, or
 * holding a subscription.
 */
package billing

import common.app.local.AppPreferences

// The setter form BillingManager calls, over the paid flags of AppPreferences.
internal fun AppPreferences.setUserPaidToRemoveAds(paid: Boolean) {
    isUserPaidToRemoveAds = paid
}

internal fun AppPreferences.setUserPaidToSubscribed(paid: Boolean) {
    isUserPaidToSubscribed = paid
}
