/*
 * Sits in the details package so tests elsewhere can reach the helper's package-level row
 * builders. seatLocation keeps only the text half of the pair the builder returns, while price
 * returns the whole pair.
 */
package com.dranotix.tickets.event_tickets.details;

import android.content.Context;

import androidx.core.util.Pair;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.login.ConfigManager;

/** Reaches the package's row builders of the ticket details for the rules tests. */
public final class TmxTicketDetailsHelperAccess {
    private TmxTicketDetailsHelperAccess() {
    }

    public static String seatLocation(ConfigManager config, Context context, EventTicket ticket) {
        return TmxTicketDetailsHelper.setSeatLocation(config, context, ticket).second;
    }

    public static Pair<String, ?> price(Context context, EventTicket ticket) {
        return TmxTicketDetailsHelper.setTicketPrice(context, ticket);
    }
}
