/*
 * Unwraps context wrappers down to the activity beneath them. An Application context ends at a
 * base that is not an activity, so it counts as valid.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * False for a finishing or destroyed activity (Glide.with throws for one); true otherwise.
 */
fun Context.isContextValid(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return context !is Activity || (!context.isFinishing && !context.isDestroyed)
}
