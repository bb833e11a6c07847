package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import java.io.Serializable

/**
 * What the invite details screen shows: the invite as the list holds it, and its event as the
 * backend describes it. Passed to the screen as a Serializable extra.
 */
data class EventDetailUIModel(
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val note: String?,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val ticketCount: Int?,
    val eventName: String?,
    val eventImageLink: String?,
    val streamingEvent: Boolean?,
    val eventVenue: String?,
    val date: EventDate?,
    val tickets: List<EventTicket>?
) : Serializable
