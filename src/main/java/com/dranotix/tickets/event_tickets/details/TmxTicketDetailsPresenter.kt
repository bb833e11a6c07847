/*
 * Presenter for the ticket details screen: start() sends the model's ticket data to the attached
 * view, then reports screen-shown analytics with the event ID.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.base.BasePresenter

class TmxTicketDetailsPresenter(private val model: TmxTicketDetailsModel) :
    BasePresenter<TmxTicketDetailsContract.View>(), TmxTicketDetailsContract.Presenter {

    override val columnCount: Int by lazy { model.getColumnCount() }

    override fun start() {
        view?.displayTicketDetails(model.ticketData)
        view?.sendTicketDetailsScreenShownAnalytics(model.ticketEventID)
    }
}
