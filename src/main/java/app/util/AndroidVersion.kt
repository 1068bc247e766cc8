package app.util

import android.os.Build

/**
 * Each check is inclusive: true on that API level and above.
 */
object AndroidVersion {
    fun isAtLeastP(): Boolean = Build.VERSION.SDK_INT >= 28

    fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= 31

    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= 33

    fun isAtLeastT(): Boolean = isAtLeastTiramisu()
}
