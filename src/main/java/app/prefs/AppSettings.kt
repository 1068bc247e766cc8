/*
 * Typed getters and setters for app state. Each one reads or writes one key through
 * PreferenceStore, so every value lands in the same shared preferences file. Unset keys read as 0,
 * false or an empty string. applyLanguage is the one method that changes the running locale
 * instead of a stored value. It stores nothing, so a caller that wants the choice kept also calls
 * setLanguage.
 */
package app.prefs

import android.content.Context
import android.content.res.Configuration
import app.util.AndroidVersion
import java.util.Locale

object AppSettings {

    private const val KEY_COUNT_RATING = "KEY_COUNT_RATING"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"
    private const val KEY_LANGUAGE_SYSTEM = "KEY_LANGUAGE_SYSTEM"
    private const val KEY_FEATURE_ACTIVE = "KEY_FEATURE_ACTIVE"
    private const val KEY_GRANTED_NOTIFICATION_PERMMISSION = "KEY_GRANTED_NOTIFICATION_PERMMISSION"
    private const val KEY_RATTING_STOP = "KEY_RATTING_STOP"

    // ─── Rating Prompt ────────────────────────────────────────────────────────

    fun getRatingCount(context: Context): Int {
        // Returns 0 until a count has been stored.
        return PreferenceStore.getInt(context, KEY_COUNT_RATING)
    }

    fun incrementRatingCount(context: Context) {
        // Reads the stored count and writes it back plus one, so 2 becomes 3. The write is applied
        // in memory at once, so a following getRatingCount already sees 3.
        setRatingCount(context, getRatingCount(context) + 1)
    }

    fun setRatingCount(context: Context, value: Int) {
        PreferenceStore.putInt(context, KEY_COUNT_RATING, value)
    }

    fun isRatingStopped(context: Context): Boolean {
        // Reads false until a stop has been stored.
        return PreferenceStore.getBoolean(context, KEY_RATTING_STOP, false)
    }

    fun setRatingStopped(context: Context, stopped: Boolean) {
        PreferenceStore.putBoolean(context, KEY_RATTING_STOP, stopped)
    }

    // ─── Language / Locale ────────────────────────────────────────────────────

    fun getLanguage(context: Context): String {
        // An unset key reads as an empty string rather than null.
        return PreferenceStore.getString(context, KEY_LANGUAGE).orEmpty()
    }

    fun setLanguage(context: Context, language: String) {
        PreferenceStore.putString(context, KEY_LANGUAGE, language)
    }

    /**
     * Makes language the default locale and switches the application's resources to it. Activities
     * created later take the stored language through LocaleManager.applyLanguage.
     */
    fun applyLanguage(context: Context, language: String) {
        // The language string becomes the locale as given, so "fr" yields Locale("fr") with no
        // country part.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        // Copies the current configuration so that only the locale differs from what the resources
        // already use.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // Strings loaded through the application context's resources follow the new locale from
        // now on. Locale.setDefault above also changes the process-wide default used for
        // formatting.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun getSystemLanguage(context: Context): String {
        return PreferenceStore.getString(context, KEY_LANGUAGE_SYSTEM).orEmpty()
    }

    fun setSystemLanguage(context: Context, language: String) {
        PreferenceStore.putString(context, KEY_LANGUAGE_SYSTEM, language)
    }

    // ─── Feature / Permissions ────────────────────────────────────────────────

    fun isFeatureActive(context: Context): Boolean {
        return PreferenceStore.getBoolean(context, KEY_FEATURE_ACTIVE, false)
    }

    fun setFeatureActive(context: Context, active: Boolean) {
        PreferenceStore.putBoolean(context, KEY_FEATURE_ACTIVE, active)
    }

    fun isNotificationPermissionGranted(context: Context): Boolean {
        // Below API 33 notifications need no runtime permission, so this reports true whatever was
        // stored.
        if (!AndroidVersion.isAtLeastTiramisu()) return true
        // From API 33 it returns the stored flag, which is false until set.
        return PreferenceStore.getBoolean(context, KEY_GRANTED_NOTIFICATION_PERMMISSION, false)
    }

    fun setNotificationPermissionGranted(context: Context, granted: Boolean) {
        PreferenceStore.putBoolean(context, KEY_GRANTED_NOTIFICATION_PERMMISSION, granted)
    }

    /** The splash's name for setNotificationPermissionGranted. */
    fun setNotificationEnabled(context: Context, granted: Boolean) = setNotificationPermissionGranted(context, granted)
}
