package ads.config

/**
 * Holds a single timeInterval; its unit is set by the code that reads it.
 */
data class AppOpenAdTypeConfig(val timeInterval: Long) {
    /** timeInterval, in seconds, under the name GoogleOpenAdManager reads. */
    fun getIntervalSeconds() = timeInterval
}
