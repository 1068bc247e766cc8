/*
 * Forwards each renamed view helper to ext. hideView here forwards to ext.gone, not ext.hide.
 */
package util

import android.view.View
import ext.gone
import ext.setOnSafeClickListener
import ext.show

/* The view helpers of ext under the names the uninstall confirm screen calls. */
fun View.setOnSingleClickListener(onClick: () -> Unit) = setOnSafeClickListener(onClick)
fun View.showView() = show()
fun View.hideView() = gone()
