/*
 * Turns a callback-based queued request into a suspending call: acceptTicket suspends until one of
 * the request's listeners resumes it with the parsed answer or with an error. The token and the
 * header name it is sent under both depend on the invite's EventSource.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.remote

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Posts the acceptance of an invite; the answer holds the polling key of the transfer.
 */
class AcceptTicketApiImpl(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse =
        suspendCoroutine { continuation ->
            val token = TokenManager.getInstance(context).getAccessToken(source.toBackendName())
            // Only EventSource.ARCHTICS sends its own token header; every other source uses the
            // host header.
            val header = if (source == EventSource.ARCHTICS) TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY
            else TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_HOST_KEY
            // orderId is appended only when it is non-null. For example, invite 7, event 9 and no
            // order give ".../member/invites/7/accept.json?eventId=9".
            val url = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/accept.json" +
                "?eventId=$eventId" + (orderId?.let { "&orderId=$it" } ?: "")
            requestQueue.addNewRequest(TransferInAppNetworkRequest(
                context, url,
                { body ->
                    val response = AcceptInviteResponse.fromJson(body)
                    // Each path resumes the continuation exactly once. A body that does not parse
                    // reaches the caller as an IllegalStateException.
                    if (response != null) continuation.resume(response)
                    else continuation.resumeWithException(IllegalStateException("Malformed accept response"))
                },
                { continuation.resumeWithException(it) },
                if (token.isNotEmpty()) mapOf(header to token) else emptyMap(),
                Request.Method.POST
            ))
        }
}
