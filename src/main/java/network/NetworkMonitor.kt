/*
 * Holds a state flow of whether the default network offers internet capability. startMonitoring
 * seeds it from the active network, then a default-network callback keeps it current. Until
 * startMonitoring runs, the flow reads false.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Follows the default network and tells whether it reaches the internet. */
class NetworkMonitor(private val context: Context) {

    private val online = MutableStateFlow(false)
    val isOnline: StateFlow<Boolean> = online

    fun startMonitoring() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        online.value = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                // Every capability change overwrites the value, so a default network that stays
                // connected but loses internet capability also reads false.
                online.value = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }

            override fun onLost(network: Network) {
                online.value = false
            }
        })
    }
}
