/*
 * Each function forwards to one ext helper, keeping no state of its own.
 */
package extensions

import android.view.View
import ext.gone as goneView
import ext.hide as hideView
import ext.setOnSafeClickListener as setOnSafeClick
import ext.setVisible as setVisibleView
import ext.show as showView

/* The view helpers of ext under the names the splash and intro call. */
fun View.show() = showView()

/**
 * Calls the same helper as show, so the two are interchangeable.
 */
fun View.visible() = showView()

fun View.hide() = hideView()

fun View.gone() = goneView()

/**
 * A bare setVisible() passes true.
 */
fun View.setVisible(visible: Boolean = true) = setVisibleView(visible)

/** A banner area: shown when its page allows a banner, else gone. */
fun View.showBanner(isShow: Boolean) = setVisibleView(isShow)

fun View.setOnSafeClickListener(onClick: () -> Unit) = setOnSafeClick(onClick)
