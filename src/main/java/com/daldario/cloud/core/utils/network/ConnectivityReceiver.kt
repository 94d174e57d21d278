/*
 * Reports network connectivity in two ways: hasNetworkConnection answers once from the active
 * network, while register hooks a default-network callback that pushes true or false to one
 * listener until unregister removes the callback.
 */
package com.daldario.cloud.core.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class ConnectivityReceiver {

    interface ConnectivityListener {
        fun connectionChanged(isConnected: Boolean)
    }

    /**
     * Notifies the listener when the default network becomes available or is lost.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listener?.connectionChanged(true)
        }

        override fun onLost(network: Network) {
            listener?.connectionChanged(false)
        }
    }

    /**
     * Set by register and read by the callback; a later register replaces it, so only the most
     * recent listener is told.
     */
    private var listener: ConnectivityListener? = null

    private fun locateConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun hasNetworkConnection(context: Context): Boolean {
        // No active network yields null, which is reported as not connected.
        return locateConnectivityManager(context).activeNetworkInfo?.isConnected ?: false
    }

    fun register(context: Context, listener: ConnectivityListener){
        this.listener = listener
        locateConnectivityManager(context).registerDefaultNetworkCallback(networkCallback)
    }

    fun unregister(context: Context) {
        locateConnectivityManager(context).unregisterNetworkCallback(networkCallback)

    }
}
