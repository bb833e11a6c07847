/*
 * Keeps the application context once init runs, and each read of connectivityManager wraps the
 * system ConnectivityManager in a new NetworkConnectivity for a fresh check. Before init there is
 * no manager, so the check reports connected.
 */
package com.dranotix.tickets.network.monitoring

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The device's connectivity, as the SDK checks it before loading.
 */
object TMTicketsNetworkConnectivity {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Resolved anew on every access, so it reflects the context set by the latest init.
     */
    val connectivityManager: NetworkConnectivity
        get() = NetworkConnectivity(context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)

    class NetworkConnectivity(private val manager: ConnectivityManager?) {
        /** Whether the active network reaches the internet; true when the state can't be read. */
        @Suppress("DEPRECATION")
        fun isConnectedToNetwork(): Boolean {
            manager ?: return true
            val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            // Connected when the active network's capabilities list internet access or the
            // deprecated network info says connected; with no active network, both paths give
            // false.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true ||
                manager.activeNetworkInfo?.isConnected == true
        }
    }
}
