/*
 * Builds the GET request for the member's event list and queues it; the response or error goes
 * straight to the given listener through the network wrappers, with nothing parsed here.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/**
 * The member's event list from the backend, with the token of each backend the member is signed
 * in to.
 */
class TmxEventListRepoImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) {
    fun getEventList(listener: TmxNetworkRequestListener) {
        val request = object : TmxNetworkRequest(
            context, Request.Method.GET, eventListUrl(), "",
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)
        ) {
            // Volley asks for headers when the request is sent, not when it is built, so the
            // tokens read here are the ones current at sending time.
            override fun getHeaders(): Map<String, String> {
                // Starts from the base request's headers and copies them, so the token headers can
                // be added even when the parent's map is read-only.
                val headers = super.getHeaders().toMutableMap()
                val tokenManager = TokenManager.getInstance(context)
                // Each token header is added only when that backend's token is non-empty: a member
                // signed in to HOST alone sends just the HOST header, and SPORTXR never adds one
                // here.
                tokenManager.getAccessToken(TMLoginApi.BackendName.HOST).takeIf { it.isNotEmpty() }
                    ?.let { headers[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] = it }
                tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS).takeIf { it.isNotEmpty() }
                    ?.let { headers[TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] = it }
                tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX).takeIf { it.isNotEmpty() }
                    ?.let { headers[TMX_HEADER_ACCESS_TOKEN_MFX_KEY] = it }
                return headers
            }
        }
        // Groups this request under GET_ALL_EVENTS in the queue.
        request.setTag(RequestTag.GET_ALL_EVENTS)
        requestQueue.addNewRequest(request)
    }

    private fun eventListUrl() = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + EVENTS_PATH

    companion object {
        private const val EVENTS_PATH = "/member/events.json"
    }
}
