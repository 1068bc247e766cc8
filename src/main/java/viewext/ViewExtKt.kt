/*
 * Forwards to ext helpers. hide here maps to ext.gone, while views.hideView maps to ext.hide.
 */
package viewext

import android.view.View
import ext.gone
import ext.setOnSafeClickListener
import ext.show as showView

/* The view helpers of ext under the names the uninstall reason screen calls. */
fun View.setOnSafeClick(onClick: () -> Unit) = setOnSafeClickListener(onClick)
fun View.show() = showView()
fun View.hide() = gone()
