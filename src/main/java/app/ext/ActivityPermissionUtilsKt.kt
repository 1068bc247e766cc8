/*
 * Activity properties that report whether the notification and microphone permissions are granted.
 */
package app.ext

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import permission.PermissionUtils

val Activity.hasNotificationPermission: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionUtils.hasPermission(this, "android.permission.POST_NOTIFICATIONS")
    } else {
        // Below Android 13 posting notifications needs no runtime grant, so the property reports
        // true.
        true
    }

val Activity.hasRecordAudioPermission: Boolean
    get() {
        try {
            return ContextCompat.checkSelfPermission(
                applicationContext,
                "android.permission.RECORD_AUDIO"
            ) == PackageManager.PERMISSION_GRANTED
        } catch (stackOverflowException: StackOverflowError) {
            stackOverflowException.printStackTrace()
        } catch (e: Exception) {
        }
        // Any caught error, including a stack overflow, is reported as not granted.
        return false
    }
