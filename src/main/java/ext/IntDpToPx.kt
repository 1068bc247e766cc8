package ext

import android.content.res.Resources

/**
 * dp to px with the display density, e.g. 8 at density 2.0 gives 16f.
 */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
