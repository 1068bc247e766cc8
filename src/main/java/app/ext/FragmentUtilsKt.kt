package app.ext

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.m_2
import permission.PermissionUtils

/**
 * Below API 33 there is no such permission, so this returns true.
 */
fun Fragment.checkPostNotificationPermission() = if (android.os.Build.VERSION.SDK_INT >= 33) {
    // requireActivity throws if the fragment is not attached.
    PermissionUtils.hasPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
} else {
    true
}

fun m_2.checkRecordAudioPermission(): Boolean {
    // A detached fragment makes requireContext throw; that is caught and reported as false.
    try {
        return androidx.core.content.a_2.a(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == 0
    } catch (stackOverflowException: StackOverflowError) {
        stackOverflowException.printStackTrace()
    } catch (e: Exception) {
    }
    return false
}

/**
 * Only a result of 0 gives true; every thrown error gives false.
 */
fun Fragment.checkRecordAudioPermission(): Boolean {
    try {
        return androidx.core.content.a_2.a(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == 0
    } catch (stackOverflowException: StackOverflowError) {
        stackOverflowException.printStackTrace()
    } catch (e: Exception) {
    }
    return false
}

fun Fragment.startActivityFromFragment(intentActivity: Intent) {
    startActivity(intentActivity)
}
