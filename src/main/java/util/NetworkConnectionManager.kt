/*
 * connectionFlow is cold. Each collector registers its own default-network callback, receives the
 * current state first, and unregisters when it stops collecting.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import utils.isNetworkConnected

/**
 * Watches the default network; the component keeps one instance for the premium screens.
 */
class NetworkConnectionManager(private val context: Context) {

    /** Whether the device is online: the current state first, then every change. */
    val connectionFlow: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // If the first check already sent true, distinctUntilChanged drops this repeat, so
                // collectors see only changes.
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Losing one network may leave another active, so the state is checked again
                // instead of sending false.
                trySend(isNetworkConnected(context))
            }
        }
        // Sent before registering, so a collector has a value even if no callback fires.
        trySend(isNetworkConnected(context))
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** The same flow, under the name IapPremiumVnActivity reads. */
    val connectionStatusFlow: Flow<Boolean>
        get() = connectionFlow
}
