/*
 * Header helper that receives a request's header map. It writes the SportXR token only when the
 * configuration is SportXR and TokenManager holds a non-empty SportXR token; otherwise the map is
 * left unchanged.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * On a SportXR configuration, adds the SportXR session token to a request.
 */
class SportXRHeadersAggregator(private val context: Context) {
    fun addHeaders(params: MutableMap<String, String>) {
        if (!ConfigManager.getInstance(context).isSportXR) return
        val token = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.SPORTXR)
        if (token.isNotEmpty()) {
            // Overwrites any value already stored under this header key.
            params[TmxNetworkRequest.TMX_HEADER_SPORTXR_TOKEN] = token
        }
    }
}
