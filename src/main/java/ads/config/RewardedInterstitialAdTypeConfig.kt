/*
 * Holds one rewarded interstitial flag: wait for loading before showing.
 */
package ads.config

data class RewardedInterstitialAdTypeConfig(val isWaitLoadToShow: Boolean)
