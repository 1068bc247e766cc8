/*
 * Forwards a safe click listener to ext and a connectivity check to utils.
 */
package extensions

import android.app.Activity
import android.view.View
import ext.setOnSafeClickListener as setOnSafeClick
import utils.isNetworkConnected

/* The helpers of ext and utils under the names the deactivate-done screen calls. */
fun View.setSafeClickListener(onClick: () -> Unit) = setOnSafeClick(onClick)

/**
 * A getter, so each read checks again.
 */
val Activity.isOnline: Boolean get() = isNetworkConnected(this)
