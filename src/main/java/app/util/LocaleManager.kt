/*
 * Builds a context whose resources use the language code stored in AppSettings. applyLanguage
 * reads the saved code and passes it to createLocalizedContext. That method sets the process
 * default locale and returns a new context built from a copy of the configuration with that
 * locale. wrapContext is the same call under another name.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import app.prefs.AppSettings
import java.util.Locale

class LocaleManager {
    companion object LocaleContextHelper {

        /**
         * Also replaces the process-wide default locale, so formatting outside the returned
         * context changes too.
         */
        private fun createLocalizedContext(context: Context, language: String): Context {
            // Only a language is set and no country, so a stored "en" yields a locale whose
            // country is empty.
            val locale = Locale(language)
            Locale.setDefault(locale)
            // Works on a copy, leaving the caller's configuration unchanged.
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }

        fun getSavedLanguage(context: Context): String {
            return AppSettings.getLanguage(context)
        }

        fun applyLanguage(context: Context): Context {
            return createLocalizedContext(context, getSavedLanguage(context))
        }

        /** Wraps a base context in the stored language. */
        fun wrapContext(context: Context): Context = applyLanguage(context)
    }
}
