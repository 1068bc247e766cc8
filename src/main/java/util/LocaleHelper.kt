/*
 * Forwards to LocaleManager.applyLanguage and returns the context that call gives back.
 */
package util

import android.content.Context
import app.util.LocaleManager

/** Wraps a base context in the stored language (LocaleManager). */
object LocaleHelper {
    fun wrapContext(context: Context): Context = LocaleManager.applyLanguage(context)
}
