package util

import android.content.Context
import app.util.LocaleManager2

/** Wraps a base context in the stored language (LocaleManager2). */
object LocaleHelper {
    fun wrapContext(context: Context): Context = LocaleManager2.applyLanguage(context)
}
