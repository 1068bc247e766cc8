package app.util

import android.content.Context

/** Wraps a base context in the stored language (LocaleManager2). */
object LocaleManager {
    fun wrapContext(context: Context): Context = LocaleManager2.applyLanguage(context)
}
