/*
 * Fetches the member's pending invites with one GET and turns the JSON into InviteItem rows.
 * getInvites suspends on the request queue: the listener resumes the coroutine with parsed rows on
 * success, or with an empty list on any error. The anonymous request subclass adds whichever
 * backend access tokens are stored. The private body classes mirror the JSON with every field
 * nullable, and toItem decides which invites survive and fills in defaults.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import android.content.Context
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The member's pending invites: `{"invites":[…]}`. A failure gives no invites.
 */
class InvitesApi(private val context: Context, private val requestQueue: TmxNetworkRequestQueue) {

    private data class InvitesBody(@SerializedName("invites") val invites: List<Invite>?)

    private data class Invite(
        @SerializedName("invite_id") val inviteId: String?,
        @SerializedName("event_id") val eventId: String?,
        @SerializedName("order_id") val orderId: String?,
        @SerializedName("source") val source: EventSource?,
        @SerializedName("sender_name") val senderName: String?,
        @SerializedName("sender_last_name") val senderLastName: String?,
        @SerializedName("sender_email") val senderEmail: String?,
        @SerializedName("note") val note: String?,
        @SerializedName("ticket_count") val ticketCount: Int?,
        @SerializedName("event_name") val eventName: String?
    )

    /**
     * Each outcome resumes the continuation once through the listener. An empty list therefore
     * means either no invites or a failed call, and callers cannot tell the two apart.
     */
    suspend fun getInvites(): List<InviteItem> = suspendCoroutine { continuation ->
        val listener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                // Gson throws a RuntimeException on malformed JSON; that is treated like a missing
                // body, so the network callback does not crash.
                val body = try {
                    Gson().fromJson(response, InvitesBody::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                // A missing invites array yields an empty list. toItem drops invites without an id
                // or event id, so three invites with one missing event_id give two rows.
                continuation.resume(body?.invites.orEmpty().mapNotNull { it.toItem() })
            }

            override fun onError(statusCode: Int, error: String?) = continuation.resume(emptyList())
        }
        val request = object : TmxNetworkRequest(
            context, Request.Method.GET,
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + INVITES_PATH, "",
            TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)
        ) {
            override fun getHeaders(): Map<String, String> {
                val headers = super.getHeaders().toMutableMap()
                // Each token is added only when it is non-empty. A member signed in to one backend
                // sends just that header, and both headers are sent when both tokens exist.
                TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST).takeIf { it.isNotEmpty() }
                    ?.let { headers[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] = it }
                TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS).takeIf { it.isNotEmpty() }
                    ?.let { headers[TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] = it }
                return headers
            }
        }
        request.setTag(RequestTag.LOAD_INVITES)
        requestQueue.addNewRequest(request)
    }

    /**
     * An invite needs both ids to be shown or accepted. Other gaps get defaults: a missing or
     * unreadable source becomes HOST, and a missing ticket_count becomes 0.
     */
    private fun Invite.toItem(): InviteItem? {
        if (inviteId == null || eventId == null) return null
        return InviteItem(inviteId, senderName, senderLastName, senderEmail, note, eventId, orderId,
            source ?: EventSource.HOST, ticketCount ?: 0, eventName)
    }

    companion object {
        private const val INVITES_PATH = "/member/invites.json"
    }
}
