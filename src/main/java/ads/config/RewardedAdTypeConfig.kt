/*
 * Holds one rewarded ad flag: wait for loading before showing.
 */
package ads.config

data class RewardedAdTypeConfig(val isWaitLoadToShow: Boolean)
