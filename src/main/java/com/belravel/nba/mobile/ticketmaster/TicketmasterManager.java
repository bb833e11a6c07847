package com.belravel.nba.mobile.ticketmaster;

import com.belravel.common.android.bus.events.TicketMasterLogInEvent;
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent;
import com.belravel.common.android.util.RxBus;

/**
 * The Ticketmaster account of the signed-in user: the member id that the ticketing sign-in posts
 * with its log-in event, cleared again by its log-out event.
 */
public class TicketmasterManager {
    private static String accountId;

    static {
        RxBus.getInstance().register(TicketMasterLogInEvent.class, event -> accountId = event.memberId);
        RxBus.getInstance().register(TicketMasterLogOutEvent.class, event -> accountId = null);
    }

    /** The signed-in member's account id, or null when nobody is signed in. */
    public static String getAccountId() {
        return accountId;
    }
}
