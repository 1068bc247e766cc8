package galvetro.myphone.findphone.ui.iap

import ads.config.AdConfigProvider
import app.ads.model.IapConfigModel
import common.app.local.AppPreferences

// The names the offer screens and their helpers read, over the fullest existing members.

internal val AdConfigProvider.adUnitSettings: IapConfigModel get() = getAdUnitSettings()

/** Show the free-trial day count (is_show_days_count_free_trial). */
internal val IapConfigModel.isRemoteFlagOne: Boolean get() = isShowDaysCountFreeTrial

/** Title as "Try 3 days for free" (is_show_text_free_3_day). */
internal val IapConfigModel.isRemoteFlagTwo: Boolean get() = isShowTextFree3Day

internal fun IapConfigModel.isPremiumEnabled(): Boolean = isShowUpgradePremium

internal fun IapConfigModel.closeWaitTime(): Long = timeWaitToShowClose

internal fun AppPreferences.setShowUpgradePremiumFirstOpenApp(shown: Boolean) {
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
