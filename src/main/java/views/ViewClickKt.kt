/*
 * Forwards to ext's safe-click and visibility helpers. setVisible and setShown make the same call,
 * and setOnViewClick hands the clicked view itself to its callback.
 */
package views

import android.view.View
import ext.setOnSafeClickListener as setOnSafeClick
import ext.setVisible as setVisibleView

/* The view helpers of ext under the names the dialogs call. */
fun View.setOnClick(onClick: () -> Unit) = setOnSafeClick(onClick)
fun View.setOnViewClick(onClick: (View) -> Unit) = setOnSafeClick { onClick(this) }
fun View.setVisible(visible: Boolean) = setVisibleView(visible)
fun View.setShown(shown: Boolean) = setVisibleView(shown)
fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)
