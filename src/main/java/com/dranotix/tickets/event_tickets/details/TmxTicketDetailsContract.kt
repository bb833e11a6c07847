/*
 * Links the ticket details screen: the presenter gives the grid's column count and starts, and the
 * view shows one ticket and reports the screen-shown analytics event.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The ticket details screen: one ticket's rows in a grid of [Presenter.columnCount] columns.
 */
interface TmxTicketDetailsContract {
    interface Presenter {
        val columnCount: Int
        fun start()
    }

    interface View {
        fun displayTicketDetails(ticket: EventTicket)
        fun sendTicketDetailsScreenShownAnalytics(eventId: String)
    }
}
