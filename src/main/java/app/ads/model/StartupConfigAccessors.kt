/*
 * Maps the names that the splash, intro and IAP screens read onto the remote config models' own
 * fields and getters. None of these accessors adds logic; each returns the underlying value
 * unchanged.
 */
package app.ads.model

import ads.config.AdConfigProvider

/*
 * The names under which the splash and intro read remote config values.
 */
fun AppConfigModel.isEnableLanguage(): Boolean = isEnableLanguage
fun AppConfigModel.isEnableViewMore(): Boolean = isEnableViewMore
fun AppConfigModel.isEnableIntroApp(): Boolean = isEnableIntroApp

/**
 * The names differ from their sources. splashDuration is the longest wait for the app-open ad, and
 * splashMaxWait is the time after which the ad is skipped when none is available.
 */
val SplashConfigModel.splashDuration: Long get() = getMaxTimeToWaitAppOpenAd()
val SplashConfigModel.splashMaxWait: Long get() = getTimeSkipAppOpenAdWhenNotAvailable()
/**
 * timeWaitToShowClose is the shortest progress wait before the ad, and timeDelayClose is the delay
 * before showing it.
 */
val SplashConfigModel.timeWaitToShowClose: Long get() = getMinTimeWaitProgressBeforeShowAd()
val SplashConfigModel.timeDelayClose: Long get() = getTimeMillisDelayBeforeShow()
val SplashConfigModel.adTypeFirstOpen get() = getAdTypeFirst()
val SplashConfigModel.adTypeOpenApp get() = getGoogleAdType()

/** Ads on a shortcut launch: only the uninstall shortcut opens through the splash. */
val ShortcutConfigModel.isShowAdFromShortcut: Boolean get() = getIsEnableAdOpenShortcutUninstall()

/**
 * Pages 1 to 3 read the native-ad page flags, so each banner check follows the native setting for
 * its page.
 */
fun IntroConfigModel.isFirstPageBannerEnabled(): Boolean = showNativeAdPage1
fun IntroConfigModel.isSecondPageBannerEnabled(): Boolean = showNativeAdPage2
fun IntroConfigModel.isThirdPageBannerEnabled(): Boolean = showNativeAdPage3
fun IntroConfigModel.isSkipVisible(): Boolean = enableButtonSkip

fun IapConfigModel.getUpgradePremiumDisableByCountryList(): List<String> = upgradePremiumDisableByCountryList
fun IapConfigModel.isShowUpgradePremium(): Boolean = isShowUpgradePremium
fun IapConfigModel.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp(): Boolean = isShowUpgradePremiumOnlyOnceFirstTimeOpenApp

/**
 * Alias that gives the same value as isEnable.
 */
val AdPositionModel.isEnabled: Boolean get() = isEnable

fun AdConfigProvider.getRemoteConfigFlow() = remoteConfigFlow
