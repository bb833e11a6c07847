/*
 * Maps the backend's JSON for an invite's event with Gson. Every field is nullable, so a missing
 * key stays null, and the result converts to the data-layer model.
 */
package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

/**
 * The invite's event as the backend sends it.
 */
internal data class EventDetailsRemoteModel(
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("image_url") val eventImageLink: String?,
    @SerializedName("streaming_event") val streamingEvent: Boolean?,
    @SerializedName("ticket_count") val ticketCount: Int?,
    @SerializedName("transfer_count") val transferCount: Int?,
    @SerializedName("transfer_complete_count") val transferCompleteCount: Int?,
    @SerializedName("transfer_sent_count") val transferSentCount: Int?,
    @SerializedName("resale_count") val resaleCount: Int?,
    @SerializedName("resale_sold_count") val resaleSoldCount: Int?,
    @SerializedName("event_date") val date: TmxEventListResponseBody.EventDate?,
    @SerializedName("venue") val venue: TmxEventListResponseBody.Venue?,
    @SerializedName("tickets") val tickets: List<TmxEventTicketsResponseBody.EventTicket>?
) {
    /**
     * Flattens date and venue: date?.mDateTime and venue?.mName fill their own fields, and the
     * whole date object is also passed as the last argument. A missing date or venue gives nulls
     * there.
     */
    fun toDataModel() = EventDetailsDataModel(
        eventName, eventImageLink, streamingEvent, ticketCount, transferCount, transferCompleteCount,
        transferSentCount, resaleCount, resaleSoldCount, date?.mDateTime, venue?.mName, tickets, date
    )
}
