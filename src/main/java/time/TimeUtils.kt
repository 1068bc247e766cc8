/*
 * Uses elapsedRealtime, which does not change when the user changes the wall clock.
 */
package time

import android.os.SystemClock

object TimeUtils {
    /**
     * Milliseconds since boot, including deep sleep; only differences between two calls mean
     * anything.
     */
    fun now(): Long = SystemClock.elapsedRealtime()
}
