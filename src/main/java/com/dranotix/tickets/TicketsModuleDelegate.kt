/*
 * Hosts implement this to add observable lists of modules under an order's tickets, and to hear
 * button taps along with the event's orders. Order, OrderInfo and LatLng carry the order data;
 * every field is nullable except the ticket list.
 */
package com.dranotix.tickets

import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The host app's hook into the tickets screen: extra modules under the tickets and the taps on
 * their action buttons.
 */
interface TicketsModuleDelegate {
    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>>

    fun userDidPressActionButton(buttonTitle: String, callbackValue: String, eventOrders: EventOrders)

    /** The event's first order, as the delegate sees it. */
    data class Order(
        val eventId: String?,
        val venueId: String?,
        val orderInfo: OrderInfo?,
        val tickets: List<EventTicket>
    )

    data class OrderInfo(val orderId: String?, val eventId: String?, val location: LatLng?)

    data class LatLng(val latitude: Double?, val longitude: Double?)
}
