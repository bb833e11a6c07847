/*
 * Holds one ticket and a column count, both fixed at construction. It exposes the ticket, the
 * event id that matches the ticket's source, and whether the purchase date applies.
 */
package com.dranotix.tickets.event_tickets.details;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

public class TmxTicketDetailsModel {

    // Domain specific data - aka business logic data
    private final TmxEventTicketsResponseBody.EventTicket mTicketDetails;
    // UI specific data
    private final int mColumnCount;

    TmxTicketDetailsModel(TmxEventTicketsResponseBody.EventTicket ticketDetails, int columnCount) {
        this.mTicketDetails = ticketDetails;
        this.mColumnCount = columnCount;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * HOST tickets report their disco event id; every other source, including null, reports the
     * regular event id.
     */
    String getTicketEventID() {
        return mTicketDetails.getSource() == EventSource.HOST ?
                mTicketDetails.getDiscoEventId() :
                mTicketDetails.getEventId();
    }

    TmxEventTicketsResponseBody.EventTicket getTicketData() {
        return mTicketDetails;
    }
    /**
     * Depends only on the host environment, not on the ticket, and is true just for US.
     */
    public boolean shouldShowPurchaseDate(ConfigManager configManager) {
        return configManager.getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.US;
    }
}
