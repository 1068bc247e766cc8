/*
 * Vibrates the device once for about one second, using the API that the running Android version
 * supports; errors are printed and swallowed.
 */
package app.util

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationHelper {
    fun vibrate(context: Context?) {
        var vibrator: Vibrator?
        try {
            vibrator = if (context != null) { context.getSystemService(Vibrator::class.java) } else null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A null context leaves this null, so the !! below throws and the catch ends the
                // call without vibrating.
                val mVibratorManager =
                    if (context != null) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                            as VibratorManager else null
                // Timings alternate off and on: wait 0 ms, vibrate 1000 ms, pause 1000 ms. Repeat
                // index -1 plays the pattern once.
                val combinedVibration = VibrationEffect.createWaveform(
                    longArrayOf(0L, 1000L, 1000L), -1
                )
                // USAGE_ALARM marks the vibration as an alarm to the system.
                mVibratorManager!!.defaultVibrator.vibrate(
                    combinedVibration, AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build()
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(1000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
