/*
 * Logging facade whose methods accept messages and drop them, ignoring any tag passed in. The
 * short names forward: d and v go to logDebug, i to logInfo, and logTagged to logDebugWithTag.
 */
package app.util

// All logging calls are no-ops.
object AppLogger {

    private const val TAG = "ClapFindPhone"

    fun logDebug(message: String) {
    }

    fun logDebugWithTag(tag: String, message: String) {
    }

    fun logInfo(message: String?) {
    }

    fun logInfoWithTag(tag: String, message: String) {
    }

    fun logError(message: String) {
    }

    fun logErrorWithTag(tag: String, message: String) {
    }

    fun logWarningWithTag(tag: String, message: String) {
    }

    fun d(message: String) = logDebug(message)

    fun i(message: String) = logInfo(message)

    fun v(message: String) = logDebug(message)

    fun logTagged(tag: String, message: String) = logDebugWithTag(tag, message)
}
