/*
 * Relays connectivity changes from a ConnectivityReceiver to a controller that is held only
 * through a weak reference, and keeps the latest state in isConnected. Registration happens only
 * in setController. A controller passed to the constructor is stored, but nothing is registered
 * for it. clear unregisters through the controller's context, so setController must come before
 * clear.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.utils.network.ConnectivityReceiver
import com.daldario.cloud.core.utils.weakRef
import java.lang.ref.WeakReference

class NetworkConnectivityHandler(
    controller: ConnectivityController? = null,
    private val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver()
) : ConnectivityReceiver.ConnectivityListener {

    private var controller: WeakReference<ConnectivityController>? = controller?.weakRef()

    var isConnected: Boolean = false
        private set

    /**
     * Needs the controller to still be reachable for its context. If it has been collected, the
     * receiver cannot be unregistered here and only a warning is logged.
     */
    fun clear() {
        val context = controller?.get()?.context
        if (context != null) {
            connectivityReceiver.unregister(context)
        } else {
            Log.w("NetworkConnectivity", "clear: ConnectivityController holds no reference")
        }

        controller?.clear()
    }

    override fun connectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        controller?.get()?.connectionChanged(isConnected)
    }

    /**
     * Registers the receiver and seeds isConnected only when the controller has a context. Passing
     * null drops the controller without unregistering.
     */
    fun setController(controller: ConnectivityController?) {
        this.controller = if (controller != null) {
            val context = controller.context
            if (context != null) {
                connectivityReceiver.register(context, this)
                isConnected = connectivityReceiver.hasNetworkConnection(context)
            }
            controller.weakRef()
        } else null
    }

    interface ConnectivityController : ConnectivityReceiver.ConnectivityListener {
        val context: Context?
    }
}
