/*
 * Each of the three extensions writes one boolean property exactly as given and touches no other
 * flag, so the upgrade and subscription flags stay independent.
 */
package galvetro.myphone.findphone.ui.iap

import common.app.local.AppPreferences

// The setter forms the offer screens and their helpers call, over the flags of AppPreferences.

internal fun AppPreferences.setShowUpgradePremiumFirstOpenApp(shown: Boolean) {
    // Written as given, so passing false clears the flag.
    isShowUpgradePremiumFirstOpenApp = shown
}

/** The one-time upgrade (vip_upgrade) is bought: ads removed. */
internal fun AppPreferences.setUpgraded(upgraded: Boolean) {
    isUserPaidToRemoveAds = upgraded
}

/** The subscription is bought. */
internal fun AppPreferences.setPurchased(purchased: Boolean) {
    isUserPaidToSubscribed = purchased
}
