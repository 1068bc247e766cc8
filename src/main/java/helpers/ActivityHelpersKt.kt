/*
 * Each extension forwards to one ext or utils function, reached through import aliases.
 * checkIfActivityAlive runs the block only on a live activity.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.view.View
import ext.gone as goneView
import ext.hide as hideView
import ext.hideSystemBars
import ext.showToast as showToastText
import utils.isNetworkConnected

// The names IapPremiumVnActivity calls, over the ext / utils functions.

fun Activity.checkIfActivityAlive(block: Activity.() -> Unit) = utils.checkIfActivityAlive(this, block)

fun View.gone() = goneView()

fun View.hide() = hideView()

fun Activity.hideSystemUi() = hideSystemBars()

/**
 * Online here means the active network is connected or connecting, as utils.isNetworkConnected
 * decides.
 */
fun Context.isNetworkAvailable(): Boolean = isNetworkConnected(this)

fun Context.showToast(message: String) = showToastText(message)
