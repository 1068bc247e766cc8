/*
 * Fragment helpers that check the notification and microphone permissions and start an activity.
 */
package app.ext

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permission.PermissionUtils

fun Fragment.checkPostNotificationPermission() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
    // requireActivity throws IllegalStateException when the fragment is not attached, and this
    // call is not wrapped in a try.
    PermissionUtils.hasPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
} else {
    true
}

fun Fragment.checkRecordAudioPermission(): Boolean {
    try {
        // requireContext sits inside the try, so a detached fragment yields false instead of
        // throwing.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    } catch (stackOverflowException: StackOverflowError) {
        stackOverflowException.printStackTrace()
    } catch (e: Exception) {
    }
    // This line is reached only after a caught error, because a denial returns false from the try.
    return false
}

fun Fragment.startActivityFromFragment(intentActivity: Intent) {
    startActivity(intentActivity)
}
