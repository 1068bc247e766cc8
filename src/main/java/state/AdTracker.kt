/*
 * These counters are process-wide. shownCount only rises through track, and with a limit of 0 the
 * limit counts as reached at once.
 */
package state

/**
 * Counts the fullscreen ads shown in this session against the session limit.
 */
object AdTracker {
    var showCount = 0
        private set
    var shownCount = 0
        private set

    val isLimitReached: Boolean get() = shownCount >= showCount

    fun setShowCount(count: Int) {
        showCount = count
    }

    fun track() {
        shownCount++
    }
}
