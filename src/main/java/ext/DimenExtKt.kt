/*
 * Converts dp to pixels with the system density, rounding to nearest.
 */
package ext

import android.content.res.Resources
import kotlin.math.roundToInt

fun Int.dp(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).roundToInt()
}
