/*
 * Exposes the ext device and window helpers under the names and receivers the intro uses, adding
 * no logic.
 */
package extensions

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import ext.getCountryCode as countryCode
import ext.hideSystemBars
import ext.isVietnam as isVietnamCountry
import ext.setStatusBarColor as setStatusBar

/* The device and window helpers of ext under the names the intro calls. */
fun Context.getCountryCode(): String = countryCode()

/**
 * True only when the code from ext.getCountryCode is "vn".
 */
fun Context.isVietnam(): Boolean = isVietnamCountry()

/**
 * Hides both the status and navigation bars, with swipe-to-show.
 */
fun Activity.hideSystemUi() = hideSystemBars()

fun Activity.setStatusBarColor(@ColorRes colorRes: Int) = setStatusBar(colorRes)
