/*
 * Each function forwards to one ext helper or platform call and keeps no state, so the behaviour
 * lives in ext.
 */
package extensions

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ext.hide as hideView
import ext.isLayoutRtl
import ext.setOnSafeClickListener as setOnSafeClick
import ext.setVisibleIf
import ext.showToast as showToastText

/* The view and fragment helpers of ext under the names the sound detail screen calls. */
fun View.invisible() = hideView()

fun View.visible(isVisible: Boolean) = setVisibleIf(isVisible)

fun View.onClick(action: () -> Unit) = setOnSafeClick(action)

/**
 * Same helper as onClick, so onClick and onTap are interchangeable.
 */
fun View.onTap(action: () -> Unit) = setOnSafeClick(action)

fun View.setBackgroundRes(resId: Int) = setBackgroundResource(resId)

fun Activity.isRtl(): Boolean = isLayoutRtl()

/**
 * requireContext throws IllegalStateException when the fragment is detached.
 */
fun Fragment.showToast(@StringRes resId: Int) = requireContext().showToastText(getString(resId))
