/*
 * Wraps the platform TLS socket factory so that SSL sockets it creates enable only TLS 1.2 and
 * 1.3. One SSLContext is built at construction from the default trust store's X509 trust manager.
 * Its socket factory becomes the delegate that each createSocket overload calls. Each resulting
 * socket then passes through withTLSSupport before it is returned. The trust manager stays public
 * next to the factory.
 */
package com.daldario.cloud.core.utils.network

import android.util.Log
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSSocketFactory : SSLSocketFactory() {

    companion object {
        /**
         * Shared instance created with the companion, so the SSLContext is built once.
         */
        val instance: TLSSocketFactory = TLSSocketFactory()
    }

    /**
     * Declared before init so the lazy delegate already exists when init reads it; the first read
     * happens there.
     */
    val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

        // Using null here initialises the TMF with the default trust store.
        factory.init(null as KeyStore?)

        (factory.trustManagers.find { it is X509TrustManager }
        ?: trustNoneManager) as X509TrustManager
    }

    /**
     * Delegate set once in init; every override forwards to it.
     */
    var socketFactory: SSLSocketFactory

    init {
        val context = SSLContext.getInstance("TLS")
        // No key managers, so no client certificate is offered; null also selects the default
        // random source.
        context.init(null, arrayOf(trustManager), null)

        socketFactory = context.socketFactory
    }

    /**
     * Every overload delegates first, then restricts protocols on the returned socket.
     */
    override fun createSocket(): Socket {
        return withTLSSupport(socketFactory.createSocket())
    }

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return withTLSSupport(socketFactory.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(address, port, localAddress, localPort))
    }

    // Restricts SSL sockets to the supported protocols among TLS 1.2 and 1.3 and logs the resulting protocols
    private fun withTLSSupport(socket: Socket): Socket {
        // Non-SSL sockets are returned untouched.
        if (socket is SSLSocket) {
            // Keeps the supported order, e.g. supported TLSv1, TLSv1.1, TLSv1.2 leaves only
            // TLSv1.2 enabled.
            socket.enabledProtocols = socket.supportedProtocols
                .filter { it == "TLSv1.2" || it == "TLSv1.3" }
                .toTypedArray()
            Log.d("TLSSocketFactory", "supported protocols = ${socket.supportedProtocols.joinToString{it}}, " +
                    "enabled protocols: ${socket.enabledProtocols.joinToString{it}}")
        }
        return socket
    }

    /**
     * Cipher suites come straight from the delegate; the protocol filter does not change them.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return socketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return socketFactory.supportedCipherSuites
    }
}
