/*
 * POSTs the given access ticket to the sign-on server through SSORequest and reads the answer into
 * a PromotionsTicket. An answer without a ticket becomes a null resource.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSORequest;
import com.belravel.nba.mobile.accounts.data.PromotionsTicket;
import com.belravel.nba.mobile.util.config.Config;

/**
 * Exchanges the user's access ticket for a promotions ticket at the sign-on server
 * ({@code <base>/SSO/Promotions/Ticket}). The resource is null when no ticket was issued.
 */
public class PromotionsTicketRequest extends SSORequest<PromotionsTicket> {

    public PromotionsTicketRequest(String accessTicket) {
        // No body is overridden, so the POST carries only the headers, including the ticket when
        // it is not empty.
        super(Config.getBaseUrl() + "/SSO/Promotions/Ticket", ConnectionFactory.RequestMethod.POST, accessTicket);
    }

    @Override
    protected PromotionsTicket parse(Node node) {
        PromotionsTicket ticket = new PromotionsTicket(node);
        // The ticket is already trimmed, so an empty or whitespace-only ticket gives a successful
        // status with a null resource.
        return ticket.ticket.isEmpty() ? null : ticket;
    }
}
