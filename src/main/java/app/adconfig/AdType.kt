/*
 * Names each ad format as a singleton object holding its string key and converts in both
 * directions: fromKey turns a config string into a format, and the key extension property turns a
 * format back into its string. Strings that match no branch fall to NoneAdType rather than
 * failing.
 */
package app.adconfig

sealed class AdType {

    /**
     * Has no getKey; the key extension gives "" for it, and fromKey returns it for any string no
     * branch matches.
     */
    object NoneAdType : AdType() {
        private const val KEY = ""
    }

    /**
     * Each format keeps KEY private and exposes it only through getKey(), whose value is what
     * fromKey compares against.
     */
    object BannerAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "banner"
    }

    object NativeAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "native"
    }

    object InterstitialAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "interstitial"
    }

    object RewardedInterstitialAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "rewarded_interstitial"
    }

    object RewardedAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "rewarded"
    }

    object MediumRectangleAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "medium_rectangle"
    }

    object AppOpenAdType : AdType() {
        fun getKey(): String {
            return KEY
        }

        private const val KEY = "app_open"
    }


    companion object {
        /**
         * Branches are compared with == from top to bottom and the first equal key wins, so
         * matching is exact and case-sensitive: "native" gives NativeAdType, while "Native" gives
         * NoneAdType.
         */
        fun fromKey(key: String): AdType {
            return when (key) {
                BannerAdType.getKey() -> BannerAdType
                NativeAdType.getKey() -> NativeAdType
                InterstitialAdType.getKey() -> InterstitialAdType
                RewardedInterstitialAdType.getKey() -> RewardedInterstitialAdType
                RewardedAdType.getKey() -> RewardedAdType
                AppOpenAdType.getKey() -> AppOpenAdType
                else -> NoneAdType
            }
        }
    }

}

/**
 * The type's key read as a property; NoneAdType has none and gives "".
 */
val AdType.key: String
    get() = when (this) {
        // The when has no else, and since AdType is sealed the compiler requires a branch for
        // every subtype, so adding a format fails to build until it is listed here.
        AdType.NoneAdType -> ""
        AdType.BannerAdType -> AdType.BannerAdType.getKey()
        AdType.NativeAdType -> AdType.NativeAdType.getKey()
        AdType.InterstitialAdType -> AdType.InterstitialAdType.getKey()
        AdType.RewardedInterstitialAdType -> AdType.RewardedInterstitialAdType.getKey()
        AdType.RewardedAdType -> AdType.RewardedAdType.getKey()
        AdType.MediumRectangleAdType -> AdType.MediumRectangleAdType.getKey()
        AdType.AppOpenAdType -> AdType.AppOpenAdType.getKey()
    }
