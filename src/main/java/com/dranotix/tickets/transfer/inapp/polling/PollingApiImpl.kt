/*
 * Makes one status request for an accepted invite's transfer and maps the reply to
 * PollingTransferStatus. The access token and the header key follow the invite's source. The call
 * suspends until the success or error callback of TransferInAppNetworkRequest resumes it.
 */
package com.dranotix.tickets.transfer.inapp.polling

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.TransferInAppNetworkRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Asks the backend how an accepted invite's transfer stands: `{"status":"COMPLETED"}`.
 */
class PollingApiImpl(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    private data class PollingStatusBody(@SerializedName("status") val status: String?)

    suspend fun poll(pollingKey: String, source: EventSource): PollingTransferStatus = suspendCoroutine { continuation ->
        val token = TokenManager.getInstance(context).getAccessToken(source.toBackendName())
        /**
         * Archtics invites use the Archtics header; every other source uses the host header,
         * matching the backend whose token was read above.
         */
        val header = if (source == EventSource.ARCHTICS) TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY
        else TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_HOST_KEY
        requestQueue.addNewRequest(TransferInAppNetworkRequest(
            context,
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/member/invites/polling/$pollingKey.json",
            { body ->
                val status = try {
                    Gson().fromJson(body, PollingStatusBody::class.java)?.status
                } catch (e: RuntimeException) {
                    null
                }
                // Matching ignores case, so "completed" gives COMPLETED. An unknown, missing or
                // unparsable status gives PENDING, so polling goes on. A request error gives
                // FAILED, which ends polling.
                continuation.resume(PollingTransferStatus.values().firstOrNull { it.name.equals(status, true) }
                    ?: PollingTransferStatus.PENDING)
            },
            { continuation.resume(PollingTransferStatus.FAILED) },
            if (token.isNotEmpty()) mapOf(header to token) else emptyMap()
        ))
    }
}
