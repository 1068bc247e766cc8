/*
 * Hides the system bars when enabled. Passing false does nothing and leaves the bars as they are.
 */
package helper

import android.app.Activity
import ext.hideSystemBars

/** The window helper under the name MainActivity calls. */
object ActivityHelper {
    fun setImmersiveMode(activity: Activity, enabled: Boolean) {
        if (enabled) activity.hideSystemBars()
    }
}
