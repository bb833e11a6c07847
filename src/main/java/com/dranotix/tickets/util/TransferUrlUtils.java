/*
 * Builds transfer endpoint URLs by joining TMX_BASE_URL, TMX_URL_CONFIG, a path and a query
 * string. getTransferUrl and getTransferUrlForMfa differ only in their path and share the query
 * built by getTransferParametersString.
 */
package com.dranotix.tickets.util;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;

import static com.dranotix.tickets.TmxGlobalConstants.TMX_BASE_URL;
import static com.dranotix.tickets.TmxGlobalConstants.TMX_URL_CONFIG;

public class TransferUrlUtils {

    private TransferUrlUtils() {
        // No instance.
    }

    public static String getCancelTransferUrl(String transferId, String orderId, boolean isStreaming) {
        // The boolean is written as "true" or "false".
        return TMX_BASE_URL + TMX_URL_CONFIG + "/transfers/"+ transferId
                + ".json?orderId=" + orderId + "&streamingEvent=" + isStreaming;
    }

    public static String getTransferUrl(EventTicket ticket) {
        final StringBuilder builder = new StringBuilder(TMX_BASE_URL + TMX_URL_CONFIG + "/transfers.json");
        builder.append(getTransferParametersString(ticket));
        return builder.toString();
    }

    public static String getTransferUrlForMfa(EventTicket ticket) {
        final StringBuilder builder = new StringBuilder(TMX_BASE_URL + TMX_URL_CONFIG + "/mfa/transfers.json");
        builder.append(getTransferParametersString(ticket));
        return builder.toString();
    }

    /**
     * Returns the query starting with "?". For example, a streaming host ticket gives "?orderId="
     * plus mRefOrderId plus "&streamingEvent=true".
     */
    private static String getTransferParametersString(EventTicket ticket) {
        final StringBuilder builder = new StringBuilder();
        builder.append("?orderId=");
        // Host tickets use mRefOrderId when streaming or when mUseTmtt is set, and mOrderId
        // otherwise. Other sources put the event id into the orderId parameter.
        if (ticket.getSource() == EventSource.HOST) {
            if (ticket.mStreamingEvent || ticket.mUseTmtt) {
                builder.append(ticket.mRefOrderId);
            } else {
                builder.append(ticket.mOrderId);
            }
        } else {
            builder.append(ticket.mEventId);
        }
        builder.append("&streamingEvent=").append(ticket.mStreamingEvent);
        return builder.toString();
    }

    /**
     * Uses an eventId query in place of orderId and adds no streaming flag.
     */
    public static String createArchticsTransferDetailsUrl(String eventId){
        return (TMX_BASE_URL + TMX_URL_CONFIG + "/transfers.json")
                .concat("?eventId=" + eventId);
    }
}
