/*
 * Every entry's key equals its own enum name, and each accessor returns that key, so callers may
 * use whichever accessor they like.
 */
package screen

/**
 * The one key for a screen of the app. It names the screen in analytics (screen views, the premium
 * offer's source) and in the extras that take a notification or a launcher shortcut to its screen.
 * Every accessor gives the same string, so a key written under one accessor matches under another.
 */
enum class PremiumSource(val key: String) {
    /**
     * Changing one of these strings changes what analytics records. It also stops extras that
     * carry the old string from matching.
     */
    MainScreen("MainScreen"),
    SettingScreen("SettingScreen"),
    SoundDetailScreen("SoundDetailScreen"),
    FeatureActiveScreen("FeatureActiveScreen"),
    FeatureDeactivateScreen("FeatureDeactivateScreen"),
    UnInstallConfirmScreen("UnInstallConfirmScreen"),
    UnInstallReasonScreen("UnInstallReasonScreen"),
    UpgradePremium("UpgradePremium");

    val eventName: String get() = key

    fun key(): String = key

    fun screenName(): String = key

    fun getScreenName(): String = key

    fun getRoute(): String = key

    fun toSourceName(): String = key
}
