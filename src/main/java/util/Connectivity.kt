package util

import android.content.Context
import utils.isNetworkConnected

/** The connectivity check (utils.isNetworkConnected) under the name GoogleOpenAdManager calls. */
fun Context.isConnected(): Boolean = isNetworkConnected(this)
