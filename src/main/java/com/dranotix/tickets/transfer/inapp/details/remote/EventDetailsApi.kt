/*
 * Fetches the details of one event within a transfer invite and exposes the callback-based request
 * queue as a suspend call. fetchEventDetails builds the endpoint from the invite and event ids and
 * adds at most one access-token header, chosen by the event source. It then hands a
 * TransferInAppNetworkRequest to the queue. The success listener parses the JSON body and maps it
 * to the data model. Both parse failures and network errors come back to the caller as exceptions.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class EventDetailsApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : EventDetailsRemote {

    /**
     * The caller stays suspended until one of the two listeners resumes the continuation, and
     * suspendCoroutine gives no cancellation hook while it waits.
     */
    override suspend fun fetchEventDetails(
        eventId: String,
        inviteId: String,
        source: EventSource
    ): EventDetailsDataModel = suspendCoroutine { continuation ->

        fun requestSuccessListener(): (String) -> Unit = { responseStr ->
            try {
                // A parse or mapping failure is caught below, so the caller gets an exception
                // instead of a coroutine that is never resumed.
                val model = responseStr.eventDetailsFromJson()
                continuation.resume(model.toDataModel())
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }

        fun requestErrorListener(): (Throwable) -> Unit = { error ->
            continuation.resumeWithException(error)
        }

        // For example, inviteId "abc" and eventId "42" give the base URL and config prefix
        // followed by "/member/invites/abc/events/42.json".
        val apiEndpoint = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/$inviteId/events/$eventId.json"
        val headers = mutableMapOf<String, String>()
        val tokenManager = TokenManager.getInstance(context)
        // Only HOST and ARCHTICS add a header. A null or blank token adds nothing, and any other
        // source sends an empty header map.
        when (source) {
            EventSource.HOST -> {
                tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { headers["Access-Token-Host"] = it }
            }
            EventSource.ARCHTICS -> {
                tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { headers["Access-Token-Archtics"] = it }
            }
            else -> {}
        }

        val request = TransferInAppNetworkRequest(
            context = context,
            apiEndpoint = apiEndpoint,
            responseListener = requestSuccessListener(),
            errorListener = requestErrorListener(),
            headerOverride = headers
        )

        // The request is enqueued only after both listeners are wired to the continuation, so
        // whichever listener fires first can resume the caller.
        requestQueue.addNewRequest(request)
    }
}
