package app.context

import android.content.Context
import app.util.LocaleManager

/** The language stored in AppSettings, blank when none is stored. */
fun getStoredLanguage(context: Context): String = LocaleManager.getSavedLanguage(context)
