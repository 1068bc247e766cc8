/*
 * Builds read-write property delegates backed by SharedPreferences. Each factory passes a typed
 * getter with its default and a typed putter to one generic delegate. On every read or write, that
 * delegate picks the explicit key or falls back to the property's name.
 */
package common.app.local

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over one SharedPreferences file. Without a key the property's own name is the
 * key.
 */
private class PrefDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String?,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {
    /**
     * Reads the file on every access and caches nothing, so changes made through other editors of
     * the same file are seen at once.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = preferences.read(key ?: property.name)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so a getValue right after this returns the new value.
        preferences.edit().write(key ?: property.name, value).apply()
    }
}

/**
 * Parameter order differs between the factories. booleanPref and longPref take the key first,
 * while intPref and floatPreference take the default first. For example, intPref(5) means a
 * default of 5 keyed by the property's name, but booleanPref("k") means key "k". Name the
 * arguments when in doubt.
 */
fun SharedPreferences.booleanPref(key: String? = null, defValue: Boolean = false): ReadWriteProperty<Any, Boolean> =
    PrefDelegate(this, key, { getBoolean(it, defValue) }, { k, v -> putBoolean(k, v) })

fun SharedPreferences.intPref(defValue: Int = 0, key: String? = null): ReadWriteProperty<Any, Int> =
    PrefDelegate(this, key, { getInt(it, defValue) }, { k, v -> putInt(k, v) })

fun SharedPreferences.longPref(key: String? = null, defValue: Long = 0L): ReadWriteProperty<Any, Long> =
    PrefDelegate(this, key, { getLong(it, defValue) }, { k, v -> putLong(k, v) })

fun SharedPreferences.floatPreference(defValue: Float = 0f, key: String? = null): ReadWriteProperty<Any, Float> =
    PrefDelegate(this, key, { getFloat(it, defValue) }, { k, v -> putFloat(k, v) })
