package network

import android.content.Context
import utils.isNetworkConnected

/** The connectivity check (utils.isNetworkConnected) under the name the ad views call. */
fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)
