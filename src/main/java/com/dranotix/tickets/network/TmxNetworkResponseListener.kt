/*
 * Forwards each non-null Volley string response to the wrapped listener and drops null responses.
 */
package com.dranotix.tickets.network

import com.android.volley.Response

internal class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) : Response.Listener<String> {
    override fun onResponse(response: String?) {
        response?.let { listener.onResponse(it) }
    }
}
