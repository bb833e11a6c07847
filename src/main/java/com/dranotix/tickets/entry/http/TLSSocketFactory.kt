/*
 * Wraps the platform's default TLS socket factory. Every create method makes its socket through
 * the delegate and passes it to enableTLS before returning it. Cipher suites come from the
 * delegate unchanged.
 */
package com.dranotix.tickets.entry.http

import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * A socket factory that turns on TLS 1.2 (and 1.3) on every socket it makes, which older Android
 * versions leave off by default.
 */
class TLSSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() : SSLSocketFactory() {

    /**
     * Initialized with the default key managers, trust managers and random source, so certificate
     * checks are the platform's own.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTLS(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enableTLS(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTLS(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTLS(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTLS(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTLS(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Keeps only the wanted versions the socket supports and replaces its whole enabled
            // list with them, which turns older versions off. For example, a socket supporting
            // TLSv1 to TLSv1.2 ends up with just TLSv1.2, and if neither version is supported the
            // list is left as it was.
            val wanted = arrayOf("TLSv1.2", "TLSv1.3").filter { it in socket.supportedProtocols }
            if (wanted.isNotEmpty()) socket.enabledProtocols = wanted.toTypedArray()
        }
        return socket
    }
}
