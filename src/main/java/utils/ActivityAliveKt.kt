/*
 * A null activity counts as not alive, and checkIfActivityAlive then skips the block without an
 * error.
 */
package utils

import android.app.Activity

/** True while the activity is neither finishing nor destroyed. */
fun isActivityAlive(activity: Activity?): Boolean =
    activity != null && !activity.isFinishing && !activity.isDestroyed

/** Runs block on the activity only while it is alive. */
fun <A : Activity> checkIfActivityAlive(activity: A, block: A.() -> Unit) {
    if (isActivityAlive(activity)) activity.block()
}
