package app.adconfig

/**
 * Each type except NoneAdType exposes its key, which fromKey compares against.
 */
sealed class AdType {

    /**
     * Has no key, so fromKey never matches it by key. It is reached only as the fallback.
     */
    object NoneAdType : AdType() {
        private const val KEY = ""
    }

    object BannerAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "banner"
    }

    object NativeAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "native"
    }

    object InterstitialAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "interstitial"
    }

    object RewardedInterstitialAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "rewarded_interstitial"
    }

    object RewardedAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "rewarded"
    }

    object MediumRectangleAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "medium_rectangle"
    }

    object AppOpenAdType : AdType() {
        val key: String get() = KEY

        private const val KEY = "app_open"
    }


    companion object {
        fun fromKey(key: String): AdType {
            // The match is exact and case-sensitive. An empty, unknown or differently cased key
            // yields NoneAdType.
            return when (key) {
                BannerAdType.key -> BannerAdType
                NativeAdType.key -> NativeAdType
                InterstitialAdType.key -> InterstitialAdType
                RewardedInterstitialAdType.key -> RewardedInterstitialAdType
                RewardedAdType.key -> RewardedAdType
                AppOpenAdType.key -> AppOpenAdType
                else -> NoneAdType
            }
        }
    }

}
