package ads.config

/**
 * Holds a single timeInterval; its unit is set by the code that reads it.
 */
data class AppOpenAdTypeConfig(val timeInterval: Long)
