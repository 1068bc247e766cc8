package app.context

import android.content.Context
import app.util.LocaleManager2

/** The language stored in AppSettings, blank when none is stored. */
fun getStoredLanguage(context: Context): String = LocaleManager2.getSavedLanguage(context)
