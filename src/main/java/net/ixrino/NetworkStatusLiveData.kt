package net.ixrino

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * A LiveData class broadcasts the network status. It notifies the observer
 * when a network status changes (connected/disconnected)
 */
class NetworkStatusLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean>() {

    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postStatus(true)
            }

            override fun onLost(network: Network) {
                postStatus(false)
            }
        }

    /**
     * Registering and unregistering pair up in onActive and onInactive, reusing one callback instance.
     */
    override fun onActive() {
        super.onActive()
        try {
            // A value is set before registering, so observers get a status without waiting; null
            // network info counts as disconnected.
            postValue(connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInactive() {
        super.onInactive()
        try {
            // If registration failed earlier, unregistering throws; it is caught and only logged.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postStatus(status: Boolean) {
        postValue(status)
    }
}
