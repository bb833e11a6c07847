/*
 * Provides shared network helpers: a connectivity check that a test switch can force to false, and
 * creation of a Volley request queue whose HTTP stack uses TLSSocketFactory.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.dranotix.tickets.entry.http.TLSSocketFactory
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

internal object TmxNetworkUtil {

    /**
     * Set only through testDisableNetwork. While it is true, isDeviceConnected reports false
     * without asking the connectivity manager.
     */
    private var isNetworkDisabled = false

    @JvmStatic
    val isDeviceConnected: Boolean
        get() {
            return if (isNetworkDisabled) {
                false
            } else {
                TMTicketsNetworkConnectivity.connectivityManager.isConnectedToNetwork()
            }
        }

    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        // If building the TLS socket factory throws NoSuchAlgorithmException or
        // KeyManagementException, the queue falls back to Volley's default stack.
        return try {
            Volley.newRequestQueue(context.applicationContext, HurlStack(null, TLSSocketFactory()))
        } catch (exception: NoSuchAlgorithmException) {
            Volley.newRequestQueue(context.applicationContext)
        } catch (exception: KeyManagementException) {
            Volley.newRequestQueue(context.applicationContext)
        }
    }

    fun testDisableNetwork(state: Boolean) {
        this.isNetworkDisabled = state
    }
}
