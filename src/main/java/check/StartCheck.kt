/*
 * Answers from Process.isIsolated at each call; nothing is cached.
 */
package check

import android.os.Process

/**
 * Whether this process may start listening: an isolated process has no access to the microphone
 * or to the app's own services.
 */
object StartCheck {
    fun isAllowed(): Boolean = !Process.isIsolated()
}
