/*
 * Groups an event's order with its tickets and maps it to the delegate's order info. That info
 * keeps the order id, event id and location but not refOrderId or venueId.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * One order of the event.
 */
data class Order(
    val orderId: String?,
    val refOrderId: String?,
    val eventId: String?,
    val venueId: String?,
    val location: TicketsModuleDelegate.LatLng?
)

/**
 * An order with its tickets.
 */
data class OrderData(val order: Order?, val tickets: List<EventTicket>) {
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo =
        TicketsModuleDelegate.OrderInfo(order?.orderId, order?.eventId, order?.location)

    /**
     * Returns the same list, not a copy.
     */
    fun toPresenceTickets(): List<EventTicket> = tickets
}
