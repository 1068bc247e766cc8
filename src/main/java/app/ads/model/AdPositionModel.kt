/*
 * Declares the shared contract for ad placement settings. Each subclass supplies the placement, ad
 * id, enable flag, ad type and two behaviour flags through the abstract getters. The extension
 * properties below re-expose those getters as properties, and the type flags and isAdUnavailable
 * are built on them.
 */
package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

sealed class AdPositionModel(

) {
    abstract fun getPlaceName(): AdPlacement
    abstract fun getAdId(): String
    abstract fun isEnable(): Boolean
    abstract fun getAdType(): AdType
    abstract fun isAutoLoadWhenAdDismissed(): Boolean
    abstract fun isNotApplyInterval(): Boolean

    /**
     * Each flag is an `is` check on the AdType subtype, so any instance of that subtype matches.
     */
    val isAppOpenAdType get() = adType is AdType.AppOpenAdType
    val isInterstitialAdType get() = adType is AdType.InterstitialAdType
    val isMediumRectangleAdType get() = adType is AdType.MediumRectangleAdType
    val isRewardedAdType get() = adType is AdType.RewardedAdType
    val isRewardedInterstitialAdType get() = adType is AdType.RewardedInterstitialAdType
    val isBannerAdType get() = adType is AdType.BannerAdType

    val isAdUnavailable: Boolean
        get() {
            // True when the id is empty or only whitespace, when the position is disabled, or when
            // the type is app-open. An app-open position therefore always reports unavailable,
            // even with a valid id and isEnable true.
            return adId.isBlank() || !isEnable || isAppOpenAdType
        }
}

// The settings read as properties, as most callers do.
val AdPositionModel.placeName: AdPlacement get() = getPlaceName()
val AdPositionModel.adId: String get() = getAdId()
val AdPositionModel.isEnable: Boolean get() = isEnable()
val AdPositionModel.adType: AdType get() = getAdType()
val AdPositionModel.isAutoLoadWhenAdDismissed: Boolean get() = isAutoLoadWhenAdDismissed()
val AdPositionModel.isNotApplyInterval: Boolean get() = isNotApplyInterval()
