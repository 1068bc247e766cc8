/*
 * Checks the running SDK level against named Android releases; isAtLeastT is another name for
 * isAtLeastTiramisu.
 */
package app.util

import android.os.Build

object AndroidVersion {
    fun isAtLeastP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isAtLeastT(): Boolean = isAtLeastTiramisu()
}
