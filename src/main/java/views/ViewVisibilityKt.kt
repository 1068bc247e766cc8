/*
 * Forwards to ext. hideView here maps to ext.hide, unlike util.hideView, which maps to ext.gone.
 */
package views

import android.view.View
import ext.hide
import ext.setOnSafeClickListener as setOnSafeClick
import ext.show

/* The view helpers of ext under the names the more-sounds screen calls. */
fun View.showView() = show()

fun View.hideView() = hide()

fun View.setOnSafeClickListener(onClick: () -> Unit) = setOnSafeClick(onClick)
