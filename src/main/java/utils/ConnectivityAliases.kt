/*
 * All three names give the same answer: the active-network test of isNetworkConnected.
 */
package utils

import android.content.Context

// The same connectivity check (isNetworkConnected) under the names the ad views call.

fun Context.isConnected(): Boolean = isNetworkConnected(this)

fun Context.isNetworkAvailable(): Boolean = isNetworkConnected(this)

fun Context.isOnline(): Boolean = isNetworkConnected(this)
