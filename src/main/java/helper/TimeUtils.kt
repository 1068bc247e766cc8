/*
 * Forwards to time.TimeUtils.now, the boot-relative clock that also counts deep sleep.
 */
package helper

object TimeUtils {
    fun now(): Long = time.TimeUtils.now()
}
