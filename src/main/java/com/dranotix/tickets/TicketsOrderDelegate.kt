/*
 * Receives data that has already loaded: one event's tickets wrapped in EventOrders, or the whole
 * event list.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent

/**
 * Told by the SDK when the member's events and an event's tickets were (re)loaded.
 */
interface TicketsOrderDelegate {
    fun didUpdateTickets(eventOrders: EventOrders)
    fun didUpdateEvents(events: List<TmEvent>)
}
