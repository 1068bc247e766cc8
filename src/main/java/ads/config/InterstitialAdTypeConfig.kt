/*
 * Holds interstitial ad settings: load waiting, per-session limits and interval.
 */
package ads.config

data class InterstitialAdTypeConfig(val isWaitLoadAd: Boolean, val adsPerSession: Int, val timePerSession: Long, val timeInterval: Long)
