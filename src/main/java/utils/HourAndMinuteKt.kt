/*
 * Uses Calendar's default time zone, so 0L gives (0, 0) in UTC and (2, 0) in UTC+2.
 */
package utils

import java.util.Calendar

/**
 * Hour of day (0-23) and minute of a time in milliseconds, in the device's time zone.
 */
fun Long.hourAndMinute(): Pair<Int, Int> {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@hourAndMinute }
    return Pair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}
