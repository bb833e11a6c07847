package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * One event's tickets, as handed to [TicketsOrderDelegate.didUpdateTickets].
 */
data class EventOrders(val eventId: String?, val tickets: List<EventTicket>)
