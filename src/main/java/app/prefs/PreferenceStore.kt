/*
 * Thin wrapper that reads and writes single values in one private SharedPreferences file named by
 * PREF_NAME, looking the file up on every call. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package app.prefs

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson

object PreferenceStore {
    private const val PREF_NAME = "auto-click"
    private val gson = Gson()

    fun putInt(context: Context, key: String, value: Int) {
        context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String): Int {
        // An absent key reads as 0.
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getInt(key, 0)
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean(key, defaultValue)
    }

    /**
     * A null value removes the key, so getString then returns null.
     */
    fun putString(context: Context, key: String, value: String?) {
        context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getString(context: Context, key: String): String? {
        // Returns null when the key is absent; AppSettings maps that to an empty string.
        return context.getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(key, null)
    }
}
