package ext

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import java.io.Serializable

/**
 * Use with property delegation to assign arguments to a Fragment's construction arguments.
 *
 * Automatically adds your arguments to the demanded bundle.
 */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = ArgumentDelegate()

/**
 * Adds single argument to this bundle, that is to be provided to Fragment's construction.
 *
 * A [IllegalStateException] is thrown when type of [value] is not supported
 */
@Suppress("unchecked_cast")
fun <T> Bundle.putArgument(key: String, value: T) {
    // Order matters. String comes before CharSequence and Bundle before Parcelable. Types that are
    // both Parcelable and Serializable are stored as Parcelable. Double, IntArray and ArrayList
    // match nothing above and fall to putSerializable. A null value reaches else and throws.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Short -> putShort(key, value)
        is Long -> putLong(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalStateException("Type of property $key is not supported")
    }
}
