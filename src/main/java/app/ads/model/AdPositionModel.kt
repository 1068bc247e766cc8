package app.ads.model

import app.adconfig.AdPlacement
import app.adconfig.AdType

sealed class AdPositionModel(

) {
    abstract val placeName: AdPlacement
    abstract val adId: String
    abstract val isEnable: Boolean
    abstract val adType: AdType
    abstract val isAutoLoadWhenAdDismissed: Boolean
    abstract val isNotApplyInterval: Boolean

    val isAppOpenAdType get() = adType is AdType.AppOpenAdType
    val isInterstitialAdType get() = adType is AdType.InterstitialAdType
    val isMediumRectangleAdType get() = adType is AdType.MediumRectangleAdType
    val isRewardedAdType get() = adType is AdType.RewardedAdType
    val isRewardedInterstitialAdType get() = adType is AdType.RewardedInterstitialAdType
    val isBannerAdType get() = adType is AdType.BannerAdType

    val isAdUnavailable: Boolean
        get() {
            // An app-open position always counts as unavailable here, even when enabled with a
            // non-blank id. A blank or whitespace-only id also counts as unavailable.
            return adId.isBlank() || !isEnable || isAppOpenAdType
        }
}
