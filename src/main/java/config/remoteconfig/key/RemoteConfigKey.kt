/*
 * Names each remote config entry by a string key and, through the type parameter T, binds it at
 * compile time to the type its value has. Each key is a singleton object of a sealed class, so a
 * when over RemoteConfigKey can be exhaustive. The compiler then flags any key left unhandled.
 * Several keys can share one T, so the key string, not the type, tells entries apart.
 */
package config.remoteconfig.key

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
 * T appears only in the type and is never stored, so it serves type checking alone.
 */
sealed class RemoteConfigKey<T> {
    /**
     * Each object overrides this with a fixed string, and no two objects here share one.
     */
    abstract val key: String

    /**
     * It has no body, so any members it offers must come from extension functions declared on
     * RemoteConfigKey.Companion.
     */
    companion object

    /**
     * This is the only key typed as String rather than a response class.
     */
    object CountryDisabledAdKey : RemoteConfigKey<String>() {
        override val key: String = "country_disabled_ad"
    }

    object AppConfigKey : RemoteConfigKey<AppConfigResponse>() {
        override val key: String = "app_config"
    }

    /**
     * This key, BannerNativeAdPlacesKey and RewardedRewardedInterInterAdPlacesKey all use
     * AdPlaceResponse and a _v2 suffix, so T alone does not show which of them was read.
     */
    object AppOpenAdPlacesKey : RemoteConfigKey<AdPlaceResponse>() {
        override val key: String = "app_open_ad_places_v2"
    }

    object AppOpenAdConfigKey : RemoteConfigKey<AppOpenAdConfigResponse>() {
        override val key: String = "app_open_ad_config"
    }

    object BannerNativeAdPlacesKey : RemoteConfigKey<AdPlaceResponse>() {
        override val key: String = "banner_native_ad_places_v2"
    }

    object IapConfigKey : RemoteConfigKey<IapConfigResponse>() {
        override val key: String = "iap_config"
    }

    object InterstitialAdConfigKey : RemoteConfigKey<InterstitialAdConfigResponse>() {
        override val key: String = "interstitial_ad_config"
    }

    object RewardedInterstitialAdConfigKey : RemoteConfigKey<RewardedInterstitialAdConfigResponse>() {
        override val key: String = "rewarded_interstitial_ad_config"
    }

    object IntroConfigKey : RemoteConfigKey<IntroConfigResponse>() {
        override val key: String = "intro_config"
    }

    object LanguageConfigKey : RemoteConfigKey<LanguageConfigResponse>() {
        override val key: String = "language_config"
    }

    object PreventAdClickConfigKey : RemoteConfigKey<PreventAdClickConfigResponse>() {
        override val key: String = "prevent_ad_click_config"
    }

    object RequestConsentConfigKey : RemoteConfigKey<ConsentConfigResponse>() {
        override val key: String = "request_consent_config"
    }

    object RewardedAdConfigKey : RemoteConfigKey<RewardedAdConfigResponse>() {
        override val key: String = "rewarded_ad_config"
    }

    object RewardedRewardedInterInterAdPlacesKey : RemoteConfigKey<AdPlaceResponse>() {
        override val key: String = "rewarded_rewardedinter_inter_ad_places_v2"
    }

    object ShortcutConfigKey : RemoteConfigKey<ShortcutConfigResponse>() {
        override val key: String = "shortcut_config"
    }

    object SplashScreenConfigKey : RemoteConfigKey<SplashConfigResponse>() {
        override val key: String = "splash_screen_config"
    }
}
