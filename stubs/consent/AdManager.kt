// Stand-in for the consent SDK (Google's User Messaging Platform, com.google.android.ump, not served here) under the
// name the app calls, consent.AdManager: "required" comes from the consent config, and the form records consent.
package consent

import android.app.Activity
import android.content.Context

/**
 * The consent step for ads. No consent SDK is available here, so whether consent is required
 * comes from the consent config (enabled and EEA); the answer and the user's consent are kept in
 * preferences, and showing the form records consent and completes.
 */
class AdManager private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun requestConsentInfo(isEnabled: Boolean, isEEA: Boolean) {
        prefs.edit().putBoolean(KEY_REQUIRED, isEnabled && isEEA).apply()
    }

    fun isConsentRequired(): Boolean = prefs.getBoolean(KEY_REQUIRED, false)

    fun isConsentFormNeeded(): Boolean = isConsentRequired() && !prefs.getBoolean(KEY_OBTAINED, false)

    /**
     * onDismissed gets null when the form completed, or an error message.
     */
    fun showConsentForm(activity: Activity, onDismissed: (String?) -> Unit) {
        prefs.edit().putBoolean(KEY_OBTAINED, true).apply()
        onDismissed(null)
    }

    companion object {
        private const val PREFS_NAME = "ads_consent"
        private const val KEY_REQUIRED = "consent_required"
        private const val KEY_OBTAINED = "consent_obtained"

        @Volatile
        private var instance: AdManager? = null

        fun getInstance(context: Context): AdManager =
            instance ?: synchronized(this) { instance ?: AdManager(context).also { instance = it } }
    }
}
