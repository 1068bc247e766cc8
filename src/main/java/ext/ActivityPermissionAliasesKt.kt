/*
 * Imports the app.ext helpers under other names and exposes them as plain functions that take the
 * activity or owner as an argument.
 */
package ext

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ext.hasRecordAudioPermission as recordAudioGranted
import app.ext.observeNonNull as observeNonNullOn

/* The app.ext helpers in the argument form MainActivity calls them. */
fun hasRecordAudioPermission(activity: Activity): Boolean = activity.recordAudioGranted

/**
 * Forwards to app.ext.observeNonNull with owner as receiver. Delivery rules are those of that
 * helper.
 */
fun <T : Any> observeNonNull(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    owner.observeNonNullOn(liveData, action)
