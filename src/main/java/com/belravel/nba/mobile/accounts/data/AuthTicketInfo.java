/*
 * Reads the ticket element of a sign-in answer into immutable fields and judges whether the ticket
 * can still be used. The constructor accepts the element itself or a wrapper around it. isValid
 * compares the expiry with the device clock.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The sign-on server's answer to a successful sign-in: the access ticket sent with gated requests
 * and the signed-in user's basic details. XML:
 * {@code <AuthTicket ticket=".." expires="epoch ms" userId=".." firstName=".." lastName=".." email=".." carrier=".."/>}.
 */
public class AuthTicketInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String ticket;
    /** Expiry in epoch milliseconds; 0 when the server gives none. */
    public final long expires;
    public final String userId;
    public final String firstName;
    public final String lastName;
    public final String email;

    public AuthTicketInfo(Node node) {
        Node ticketNode = node;
        if (node != null && !"AuthTicket".equalsIgnoreCase(node.name) && node.hasChildWithName("AuthTicket")) {
            ticketNode = node.getChildWithName("AuthTicket");
        }
        // A null node is swapped for an empty Node, so the reads below do not dereference null.
        if (ticketNode == null) {
            ticketNode = new Node();
        }
        // Only the ticket is trimmed, so a whitespace-only ticket counts as none in isValid; the
        // name and e-mail fields are kept as read.
        ticket = ticketNode.getAttributeWithName("ticket").trim();
        long expiry;
        try {
            // An empty or non-numeric expiry, such as "soon", falls to 0, which isValid reads as
            // never expiring.
            expiry = Long.parseLong(ticketNode.getAttributeWithName("expires").trim());
        } catch (NumberFormatException e) {
            expiry = 0;
        }
        expires = expiry;
        userId = ticketNode.getAttributeWithName("userId");
        firstName = ticketNode.getAttributeWithName("firstName");
        lastName = ticketNode.getAttributeWithName("lastName");
        email = ticketNode.getAttributeWithName("email");
    }

    /** A ticket was issued and has not run out. */
    public boolean isValid() {
        // For example, a non-empty ticket with expires 0 is always valid, while one with expires
        // 1000 is valid only while the clock reads under 1000 ms.
        return !ticket.isEmpty() && (expires == 0 || expires > System.currentTimeMillis());
    }
}
