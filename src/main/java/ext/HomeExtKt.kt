/*
 * Home-screen forms of the network, country and toast helpers, each forwarding to one existing
 * call.
 */
package ext

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import utils.isNetworkConnected

/* The context and fragment helpers under the names the home screen calls. */
fun Context.isOnline(): Boolean = isNetworkConnected(this)

/**
 * Recomputed from the telephony service and the locale on every read.
 */
val Context.isVietnam: Boolean get() = isVietnam()

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.showToast(@StringRes resId: Int) = requireContext().showToast(getString(resId))
