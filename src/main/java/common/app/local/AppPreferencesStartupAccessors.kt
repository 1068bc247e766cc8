/*
 * Thin aliases over AppPreferences. Every getter returns one property and every setter assigns
 * one, so a value written under one name reads back under any other name for the same property.
 * Several properties have two or more names here.
 */
package common.app.local

/*
 * The accessor-style names under which the splash, intro and language screens call AppPreferences
 * properties.
 */
var AppPreferences.isNetworkUnavailableFlag: Boolean
    get() = isShowPopupNetwork
    set(value) { isShowPopupNetwork = value }
/**
 * Writes the same isShowPopupNetwork property as the isNetworkUnavailableFlag setter above.
 * Setting either one changes what both read.
 */
fun AppPreferences.setNetworkFlag(value: Boolean) { isShowPopupNetwork = value }
fun AppPreferences.setRemoteConfigFlag(value: Boolean) { isRemoteConfigFetched = value }
fun AppPreferences.setFetchRemoteData(value: Boolean) { isFetchRemoteData = value }
fun AppPreferences.setVolumePlaySound(value: Int) { volumePlaySound = value }
fun AppPreferences.setFromUninstall(value: Boolean) { isFromUninstall = value }
fun AppPreferences.setFromDeactivateShortCut(value: Boolean) { isFromDeactivateShortCut = value }
fun AppPreferences.setFromDeactivateNotify(value: Boolean) { isFromDeactivateNotify = value }
fun AppPreferences.setFlashing(value: Boolean) { isFlashing = value }
fun AppPreferences.setFlashingNotify(value: Boolean) { isFlashingNotify = value }
fun AppPreferences.setShowingAd(value: Boolean) { isShowingAd = value }
fun AppPreferences.setRatingCount(value: Int) { ratingCount = value }
fun AppPreferences.setSettingNoActiveWhenUseApp(value: Boolean) { isSettingNoActiveWhenUseApp = value }
fun AppPreferences.setShowNotificationActive(value: Boolean) { isShowNotificationActive = value }
fun AppPreferences.setShowHelpNoActiveWhenUseApp(value: Boolean) { isShowHelpNoActiveWhenUseApp = value }
/**
 * getOpenAppCount and getOpenAppCount2 both return openAppCount, and setOpenAppCount changes what
 * both of them return.
 */
fun AppPreferences.getOpenAppCount(): Int = openAppCount
fun AppPreferences.getOpenAppCount2(): Int = openAppCount
fun AppPreferences.setOpenAppCount(value: Int) { openAppCount = value }
/**
 * The names ending in 2 return exactly the isUserPaidToSubscribed and isUserPaidToRemoveAds
 * properties, the same flags that the billing setters write.
 */
fun AppPreferences.isUserPaidToSubscribed2(): Boolean = isUserPaidToSubscribed
fun AppPreferences.isUserPaidToRemoveAds2(): Boolean = isUserPaidToRemoveAds
