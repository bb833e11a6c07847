package com.belravel.nba.mobile.ticketmaster;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.TicketMasterLogInEvent;
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent;
import com.belravel.common.android.util.RxBus;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;

/**
 * The Ticketmaster account of the signed-in user: the member id that the ticketing sign-in posts
 * with its log-in event, cleared again by its log-out event; without that event (a sign-in before
 * this class was loaded, or in an earlier run), the member the tickets SDK stored.
 */
public class TicketmasterManager {
    private static String accountId;

    static {
        RxBus.getInstance().register(TicketMasterLogInEvent.class, event -> accountId = event.memberId);
        RxBus.getInstance().register(TicketMasterLogOutEvent.class, event -> accountId = null);
    }

    /** The signed-in member's account id, or null when nobody is signed in. */
    public static String getAccountId() {
        UserInfoManager.MemberInfo member = accountId != null ? null : UserInfoManager
                .getInstance(BaseApplication.getInstance()).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        return member != null ? member.getMemberId() : accountId;
    }
}
