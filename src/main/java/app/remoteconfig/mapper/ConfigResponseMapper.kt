/*
 * Turns remote-config response objects, whose fields may all be null, into the app's ad and
 * feature models, filling every missing value with a fixed default. It also builds three lists of
 * ad-place responses in code, with the same shape a remote response would have. Those lists can go
 * through toAdPlace just like fetched data. The mappers share no state and may be called in any
 * order. A null section maps to a model built wholly from defaults.
 */
package app.remoteconfig.mapper

import app.adconfig.key
import app.ads.model.AdPositionModel
import app.ads.model.AppConfigModel
import app.ads.model.AppOpenAdPositionModel
import app.ads.model.BannerAdPositionModel
import app.ads.model.ConsentConfigModel
import app.ads.model.IapConfigModel
import app.ads.model.InterstitialAdPositionModel
import app.ads.model.IntroConfigModel
import app.ads.model.LanguageConfigModel
import app.ads.model.NativeAdPositionModel
import app.ads.model.NoneAdPositionModel
import app.ads.model.PreventAdClickConfigModel
import app.ads.model.RewardedInterstitialAdPositionModel
import app.ads.model.RewardedVideoAdPositionModel
import app.ads.model.ShortcutConfigModel
import app.ads.model.SplashConfigModel
import app.adconfig.AdPlacement
import app.adconfig.AdPosition
import app.adconfig.AdType
import app.adconfig.NativeAdStyle
import ads.config.AppOpenAdTypeConfig
import ads.config.InterstitialAdTypeConfig
import ads.config.RewardedAdTypeConfig
import ads.config.RewardedInterstitialAdTypeConfig
import config.remoteconfig.data.response.AdPlaceResponse
import config.remoteconfig.data.response.AppConfigResponse
import config.remoteconfig.data.response.AppOpenAdConfigResponse
import config.remoteconfig.data.response.ConsentConfigResponse
import config.remoteconfig.data.response.IapConfigResponse
import config.remoteconfig.data.response.InterstitialAdConfigResponse
import config.remoteconfig.data.response.IntroConfigResponse
import config.remoteconfig.data.response.LanguageConfigResponse
import config.remoteconfig.data.response.PreventAdClickConfigResponse
import config.remoteconfig.data.response.RewardedAdConfigResponse
import config.remoteconfig.data.response.RewardedInterstitialAdConfigResponse
import config.remoteconfig.data.response.ShortcutConfigResponse
import config.remoteconfig.data.response.SplashConfigResponse

/**
 * Stateless singleton, so each mapper returns a fresh model and depends only on its argument.
 */
object ConfigResponseMapper {

    // ===================== Helpers =====================
    private fun buildAdPlaceResponse(
        positionKey: String,
        adId: String,
        adType: String
    ): AdPlaceResponse {
        // Every built place is enabled, keeps the ad interval, and does not reload after dismiss.
        // All styling, banner and limit fields are null, so toAdPlace fills them from its own
        // defaults. Because isAutoLoadAfterDismiss is an explicit false here, the true default in
        // toAdPlace never applies to these places.
        return AdPlaceResponse(
            placeName = positionKey,
            adId = adId,
            adType = adType,
            isEnable = true,
            isIgnoreInterval = false,
            isAutoLoadAfterDismiss = false,
            bannerType = null,
            isCollapsible = null,
            nativeTemplateSize = null,
            backgroundCta = null,
            isEnableShadow = null,
            backgroundAdColor = null,
            borderColor = null,
            cornerRadius = null,
            marginLeftRight = null,
            maxShow = null
        )
    }

    // ===================== AdPlace lists =====================
    fun getFullscreenIntroAdPlaces(): List<AdPlaceResponse> {
        // Two interstitial places share one ad id string and differ only in placement key.
        // Insertion order is kept in the returned list.
        val interstitialAds = buildList {
            add(buildAdPlaceResponse(AdPlacement.KEY_FULLSCREEN_INTRO_START.key, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdType.InterstitialAdType.key))
            add(buildAdPlaceResponse(AdPlacement.KEY_FULLSCREEN_INTRO_SKIP.key, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdType.InterstitialAdType.key))
        }
        return interstitialAds
    }

    /**
     * Three native places with one shared ad id. Mapped through toAdPlace, each becomes a
     * NativeAdPositionModel with the default look: white background, border "#F5F5F5", corner
     * radius 8, side margin 4, no shadow.
     */
    fun getNativeBannerAdPlaces(): List<AdPlaceResponse> {
        val nativeAds = buildList {
            add(buildAdPlaceResponse(AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM.key, "YOUR_NATIVE_AD_UNIT_ID", AdType.NativeAdType.key))
            add(buildAdPlaceResponse(AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM.key, "YOUR_NATIVE_AD_UNIT_ID", AdType.NativeAdType.key))
            add(buildAdPlaceResponse(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE.key, "YOUR_NATIVE_AD_UNIT_ID", AdType.NativeAdType.key))
        }
        return nativeAds
    }

    /**
     * One app-open place. Since maxShow is null, toAdPlace gives it a limitShow of 10000.
     */
    fun getOpenAppAdPlaces(): List<AdPlaceResponse> {
        val openAds = buildList {
            add(buildAdPlaceResponse(AdPlacement.KEY_OPEN_APP.key, "YOUR_APP_OPEN_AD_UNIT_ID", AdType.AppOpenAdType.key))
        }
        return openAds
    }

    // ===================== Mapping AdPlace =====================
    fun toAdPlace(model: AdPlaceResponse): AdPositionModel {
        // Null place name, ad type and native size are turned into an empty string before parsing.
        // The result for an unknown key depends on each fromKey.
        val placement = AdPlacement.fromKey(model.placeName ?: "")
        val adIdStr = model.adId ?: ""
        val adTypeParsed = AdType.fromKey(model.adType ?: "")
        // A missing enable flag turns the place off. A missing auto-load flag does the opposite
        // and defaults to true, so the two nulls are not handled alike.
        val enabled = model.isEnable ?: false
        val autoLoadAfterDismiss = model.isAutoLoadAfterDismiss ?: true
        val ignoreInterval = model.isIgnoreInterval ?: false

        // The parsed ad type alone picks the model subclass. The when has no else, so a new AdType
        // case will not compile until a branch is added here. Every branch except NoneAdType
        // passes the same six common fields.
        return when (adTypeParsed) {
            AdType.RewardedAdType -> RewardedVideoAdPositionModel(
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            AdType.RewardedInterstitialAdType -> RewardedInterstitialAdPositionModel(
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            AdType.InterstitialAdType -> InterstitialAdPositionModel(
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            // Only native places read the styling fields. Null colors fall back to fixed hex
            // strings, while backgroundCta is passed through and may stay null.
            AdType.NativeAdType -> NativeAdPositionModel(
                nativeTypeSize = NativeAdStyle.fromKey(model.nativeTemplateSize ?: ""),
                backgroundCta = model.backgroundCta,
                isEnableShadow = model.isEnableShadow ?: false,
                backgroundAdColor = model.backgroundAdColor ?: "#ffffff",
                borderColor = model.borderColor ?: "#F5F5F5",
                cornerRadius = model.cornerRadius ?: 8,
                marginLeftRight = model.marginLeftRight ?: 4,
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            // Banner and medium-rectangle types share one model. The banner position is parsed
            // from bannerType, and null is treated as an empty key.
            AdType.BannerAdType, AdType.MediumRectangleAdType -> BannerAdPositionModel(
                bannerType = AdPosition.fromKey(model.bannerType ?: ""),
                isCollapsible = model.isCollapsible ?: false,
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            // A null maxShow becomes 10000. For example, a response with maxShow = 3 yields
            // limitShow = 3, while a missing value yields 10000.
            AdType.AppOpenAdType -> AppOpenAdPositionModel(
                limitShow = model.maxShow ?: 10000,
                placeName = placement,
                adId = adIdStr,
                isEnable = enabled,
                adType = adTypeParsed,
                isAutoLoadWhenAdDismissed = autoLoadAfterDismiss,
                isNotApplyInterval = ignoreInterval
            )
            // NoneAdType drops every response field, including placeName and adId.
            AdType.NoneAdType -> NoneAdPositionModel()
        }
    }

    // ===================== Mapping AppConfig =====================
    fun toAppConfig(model: AppConfigResponse?): AppConfigModel {
        // A null response or any null field gives false, zero, 1 or the grid layout key. This
        // means features such as intro and language screens are off unless the remote config turns
        // them on.
        return AppConfigModel(
            isHideNavigationBar = model?.isHideBottomNavigationBar ?: false,
            isAlwaysShowLanguageAndIntro = model?.isAlwaysShowLanguageAndIntro ?: false,
            isEnableIntroApp  = model?.isEnableIntroApp ?: false,
            isEnableLanguage  = model?.isEnableLanguage ?: false,
            tutorialBackgroundRunningVersion = model?.tutorialBackgroundRunningVersion ?: 0,
            isLanguageItemBorder = model?.isLanguageItemBorder ?: false,
            isShowScreenFeatureDeactivateDone = model?.isShowScreenFeatureDeactivateDone ?: false,
            uiHomeType = model?.uiHomeType ?: LayoutConfig.GridLayoutKey.key,
            isEnableViewMore = model?.isEnableViewMore ?: false,
            uiSoundType = model?.uiSoundType ?: 1
        )
    }

    // ===================== Mapping AppOpenAdConfig =====================
    fun toAppOpenAdConfig(model: AppOpenAdConfigResponse?): AppOpenAdTypeConfig {
        // The interval falls back to 3600 when the whole section or the field is absent.
        return AppOpenAdTypeConfig(
            timeInterval = model?.timeInterval ?: 3600L
        )
    }

    // ===================== Mapping ConsentConfig =====================
    fun toConsentConfig(model: ConsentConfigResponse?): ConsentConfigModel {
        // Consent handling is off by default, and a missing test-device list becomes an empty list
        // rather than null.
        return ConsentConfigModel(
            isEnable = model?.isEnable ?: false,
            debugIsEEA = model?.debugIsEEA ?: false,
            debugListTestDeviceHashedId = model?.debugListTestDeviceHashedId
                ?: emptyList()
        )
    }

    // ===================== Mapping IapConfig =====================
    fun toIapConfig(model: IapConfigResponse?): IapConfigModel {
        // Unlike most booleans here, several premium flags default to true, while the upgrade
        // prompt itself defaults to off. The country string and the 300 wait are used verbatim
        // when absent.
        return IapConfigModel(
            isShowUpgradePremium = model?.isShowUpgradePremium ?: false,
            isShowUpgradePremiumOnlyOnceFirstTimeOpenApp = model?.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp
                ?: true,
            upgradePremiumDisableByCountry = model?.upgradePremiumDisableByCountry
                ?: "cx,cv",
            isShowDaysCountFreeTrial = model?.isShowDaysCountFreeTrial
                ?: false,
            isShowUpgradePremiumUiVn = model?.isShowUpgradePremiumUiVn
                ?: true,
            timeWaitToShowClose = model?.timeWaitToShowClose
                ?: 300L,
            isShowTextFree3Day = model?.isShowTextFree3Day
                ?: true
        )
    }

    // ===================== Mapping PreventAdClickConfig =====================
    fun toPreventAdClickConfig(model: PreventAdClickConfigResponse?): PreventAdClickConfigModel {
        // The defaults are 6 clicks per session, 120 for the session time and 1800 for the disable
        // time. The fields keep the response's units, since no conversion is done.
        return PreventAdClickConfigModel(
            maxAdClickPerSession = model?.maxAdClickPerSession
                ?: 6,
            timePerSession = model?.timePerSession
                ?: 120L,
            timeDisableAdsWhenReachedMaxAdClick = model?.timeDisableAdsWhenReachedMaxAdClick
                ?: 1800L
        )
    }

    // ===================== Mapping InterstitialAdConfig =====================
    fun toInterstitialAdConfig(model: InterstitialAdConfigResponse?): InterstitialAdTypeConfig {
        // The response names differ from the model's: numberAdPerSession feeds adsPerSession and
        // timeSession feeds timePerSession. The defaults are 50 ads, 600 and 30.
        return InterstitialAdTypeConfig(
            isWaitLoadAd = model?.isWaitLoadAdToDisplay ?: false,
            adsPerSession = model?.numberAdPerSession ?: 50,
            timePerSession = model?.timeSession ?: 600L,
            timeInterval = model?.timeInterval ?: 30L
        )
    }

    // ===================== Mapping IntroConfig =====================
    fun toIntroConfig(model: IntroConfigResponse?): IntroConfigModel {
        // Every intro option defaults to true, so a missing section shows the skip button and
        // native ads on all three pages.
        return IntroConfigModel(
            enableButtonSkip = model?.enableButtonSkip ?: true,
            showNativeAdPage1 = model?.showNativeAdPage1 ?: true,
            showNativeAdPage2 = model?.showNativeAdPage2 ?: true,
            showNativeAdPage3 = model?.showNativeAdPage3 ?: true
        )
    }

    // ===================== Mapping LanguageConfig =====================
    fun toLanguageConfig(model: LanguageConfigResponse?): LanguageConfigModel {
        // languageSystemIndex defaults to 0. Both display flags default to true.
        return LanguageConfigModel(
            enableShowTextDone = model?.enableShowTextDone ?: true,
            languageSystemIndex = model?.languageSystemIndex ?: 0,
            enableLanguageItemBorder = model?.enableLanguageItemBorder ?: true
        )
    }

    // ===================== Mapping RewardedAdConfig =====================
    fun toRewardedAdConfig(model: RewardedAdConfigResponse?): RewardedAdTypeConfig {
        // Only the wait-for-load flag is mapped, defaulting to false. The same response field name
        // is used for interstitials and rewarded interstitials.
        return RewardedAdTypeConfig(
            isWaitLoadToShow = model?.isWaitLoadAdToDisplay ?: false
        )
    }

    // ===================== Mapping RewardedInterstitialAdConfig =====================
    fun toRewardedInterstitialAdConfig(model: RewardedInterstitialAdConfigResponse?): RewardedInterstitialAdTypeConfig {
        // Same mapping as toRewardedAdConfig, but it targets the rewarded-interstitial config
        // type.
        return RewardedInterstitialAdTypeConfig(
            isWaitLoadToShow = model?.isWaitLoadAdToDisplay ?: false
        )
    }

    // ===================== Mapping ShortcutConfig =====================
    fun toShortcutConfig(model: ShortcutConfigResponse?): ShortcutConfigModel {
        // Shortcuts default to enabled, but opening an ad from them defaults to disabled.
        return ShortcutConfigModel(
            enableShortcutUninstall = model?.enableShortcutUninstall ?: true,
            isEnableAdOpenShortcutUninstall = model?.isEnableAdOpenShortcutUninstall ?: false,
            enableShortcutFeatureDeactivate = model?.enableShortcutFeatureDeactivate ?: true,
            isEnableAdOpenFeatureDeactivate = model?.isEnableAdOpenFeatureDeactivate ?: false
        )
    }

    // ===================== Mapping SplashConfig =====================
    fun toSplashConfig(model: SplashConfigResponse?): SplashConfigModel {
        // Both ad-type fields default to the app-open key string and are then parsed by
        // AdType.fromKey, so a missing value and an explicit app-open key yield the same result.
        // The retry defaults are on, 10 attempts, and a fixed delay of 1000.
        return SplashConfigModel(
            maxTimeToWaitAppOpenAd = model?.maxTimeToWaitAppOpenAd ?: 30L,
            timeSkipAppOpenAdWhenNotAvailable = model?.timeSkipAppOpenAdWhenNotAvailable ?: 5L,
            googleAdType = AdType.fromKey(model?.adType ?: AdType.AppOpenAdType.key),
            adTypeFirst = AdType.fromKey(model?.adTypeFirst ?: AdType.AppOpenAdType.key),
            isEnableAdOpenShortcutUninstall = model?.isEnableAdOpenShortcutUninstall ?: false,
            minTimeWaitProgressBeforeShowAd = model?.minTimeWaitProgressBeforeShowAd ?: 5L,
            isEnableRetry = model?.isEnableRetry ?: true,
            maxRetryCount = model?.maxRetryCount ?: 10,
            retryFixedDelay = model?.retryFixedDelay ?: 1000L,
            isLoadBeforeEuConsent = model?.isLoadBeforeEuConsent ?: true,
            timeMillisDelayBeforeShow = model?.timeMillisDelayBeforeShow ?: 200L
        )
    }
}
