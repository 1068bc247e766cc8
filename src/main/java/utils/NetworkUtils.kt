/*
 * Asks ConnectivityManager for the active network's info. With no active network the info is null
 * and the result is false.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * True while the active network is connected or connecting, the same test NetworkStatusLiveData
 * starts from.
 */
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
}
