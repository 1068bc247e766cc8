/*
 * Four thin forwards: the permission checks return the app.ext result unchanged, and the last
 * simply calls the fragment's startActivity.
 */
package fragments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ext.checkPostNotificationPermission
import app.ext.checkRecordAudioPermission
import app.ext.runWithContext

/* The app.ext fragment helpers under the names the home screen calls. */
fun Fragment.checkIfFragmentAttached(operation: (Context) -> Unit) = runWithContext(operation)

fun Fragment.hasFragmentNotificationPermission(): Boolean = checkPostNotificationPermission()

fun Fragment.hasFragmentRecordAudioPermission(): Boolean = checkRecordAudioPermission()

/**
 * Fragment.startActivity throws IllegalStateException if the fragment is not attached to a host.
 */
fun Fragment.startActivityFromFragment(intent: Intent) = startActivity(intent)
