/*
 * Reads the promotions ticket element, or the one inside a wrapper, into the ticket text and its
 * expiry. The node must not be null. PromotionsTicketRequest turns an empty ticket into no
 * resource.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

/**
 * A short-lived ticket for the promotions (picks) service, issued for the signed-in user:
 * {@code <PromotionsTicket ticket=".." expires="epoch ms"/>}.
 */
public class PromotionsTicket {
    public final String ticket;
    public final long expires;

    public PromotionsTicket(Node node) {
        Node ticketNode = !"PromotionsTicket".equalsIgnoreCase(node.name) && node.hasChildWithName("PromotionsTicket")
                ? node.getChildWithName("PromotionsTicket") : node;
        // Trimmed, so a whitespace-only ticket reads as empty.
        ticket = ticketNode.getAttributeWithName("ticket").trim();
        long expiry;
        try {
            // An empty or non-numeric expires attribute becomes 0; nothing here compares it with
            // the clock.
            expiry = Long.parseLong(ticketNode.getAttributeWithName("expires").trim());
        } catch (NumberFormatException e) {
            expiry = 0;
        }
        expires = expiry;
    }
}
