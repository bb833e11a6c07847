/*
 * Process-wide mutable settings: the base URL and the web environment start at production and keep
 * their values until a setter changes them.
 */
package com.dranotix.tickets

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Addresses of the ticketing backend. The host app points [TMX_BASE_URL] at the server of its
 * current environment ([setBaseUrl]).
 */
object TmxGlobalConstants {
    const val PRODUCTION_BASE_URL = "https://tickets-api.dranotix.example"
    const val TMX_URL_CONFIG = "/tmx"
    const val SESSION_ID_HOST_VALUE = "psdk-host-session"

    @JvmField
    var TMX_BASE_URL = PRODUCTION_BASE_URL

    @JvmStatic
    var webEnvironment = TicketsSDKSingleton.WebEnvironment.Production
        private set

    @JvmStatic
    fun setBaseUrl(baseUrl: String?) {
        // Null or empty input resets to production; all trailing slashes are removed, so "host//"
        // becomes "host" before paths are appended.
        TMX_BASE_URL = if (baseUrl.isNullOrEmpty()) PRODUCTION_BASE_URL else baseUrl.trimEnd('/')
    }

    @JvmStatic
    fun setWebEnvironment(environment: TicketsSDKSingleton.WebEnvironment) {
        webEnvironment = environment
    }
}
