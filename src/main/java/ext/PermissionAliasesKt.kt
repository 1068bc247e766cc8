/*
 * Aliases the app.ext permission and LiveData helpers under local names and re-exposes them as
 * functions with receivers.
 */
package ext

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ext.hasNotificationPermission as notificationPermissionGranted
import app.ext.hasRecordAudioPermission as recordAudioPermissionGranted
import app.ext.observeNonNull as observeLiveDataNonNull

/* The call forms the splash and intro use for the helpers in app.ext. */
fun Activity.hasNotificationPermission(): Boolean = notificationPermissionGranted

/**
 * The same check as ext.hasRecordAudioPermission(activity), but as a member-style call.
 */
fun Activity.hasRecordAudioPermission(): Boolean = recordAudioPermissionGranted

/**
 * Forwards to app.ext.observeNonNull with this owner. Delivery rules are those of that helper.
 */
fun <T : Any> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) =
    observeLiveDataNonNull(liveData, action)
