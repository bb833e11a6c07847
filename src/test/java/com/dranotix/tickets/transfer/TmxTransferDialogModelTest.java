/*
 * Checks the transfer dialog model on its own. It covers the POST body that initiateTransfer
 * builds for host, archtics and mixed ticket selections, and how a recipient string is read as
 * either an e-mail or a phone number. body() builds a model, sets the name, address and tickets,
 * and parses the returned JSON back into a TmxInitiateTransferPostBody so its fields can be
 * compared.
 */
package com.dranotix.tickets.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.afl.afl_stk.android.R;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmxTransferDialogModelTest {

    /**
     * Discards the request outcome, because these tests read the body that initiateTransfer
     * returns rather than what the server answers.
     */
    private static final TmxNetworkRequestListener IGNORE = new TmxNetworkRequestListener() {
        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onError(int statusCode, String error) {
        }
    };

    /**
     * A host body carries the seat-transfer ids of the first ticket's order and every ticket id; an
     * Archtics body carries ticket ids only and shows the price; a mixed selection still builds.
     */
    @Test
    public void transferBodyPerBackend() {
        // Two host tickets come from orders o1 and o2. Only the first ticket's seat id, seat-t1,
        // goes into the body, while both ticket ids do; no price flag is set.
        TmxInitiateTransferPostBody host = body(ticket(EventSource.HOST, "o1", "t1"), ticket(EventSource.HOST, "o2", "t2"));
        assertEquals(Collections.singletonList("seat-t1"), host.mSeatTransferIds);
        assertEquals(Arrays.asList("t1", "t2"), host.mTicketIds);
        assertNull(host.mIsDisplayPrice);

        // An archtics ticket carries no seat-transfer ids and sets the price flag to true.
        TmxInitiateTransferPostBody archtics = body(ticket(EventSource.ARCHTICS, "o3", "t3"));
        assertNull(archtics.mSeatTransferIds);
        assertEquals(Collections.singletonList("t3"), archtics.mTicketIds);
        assertTrue(archtics.mIsDisplayPrice);

        // With the archtics ticket first and the host ticket second, the ids keep the selection
        // order: t3, then t1.
        TmxInitiateTransferPostBody mixed = body(ticket(EventSource.ARCHTICS, "o3", "t3"), ticket(EventSource.HOST, "o1", "t1"));
        assertEquals(Arrays.asList("t3", "t1"), mixed.mTicketIds);
    }

    /** An address that matches the pattern goes by e-mail; anything else goes by SMS to its digits. */
    @Test
    public void recipientIsEmailOrPhone() {
        TmxTransferDialogModel model = model();
        model.setEmailOrPhone("fan@example.com");
        assertEquals("fan@example.com", model.getContactEmail());
        // The entry doesn't match the e-mail pattern, so only its digits are kept and the
        // brackets, space and dash are dropped.
        model.setEmailOrPhone("(0412) 345-678");
        assertEquals("0412345678", model.getContactPhone());
        // Once the recipient is a phone number, the contact e-mail falls back to a fixed sender
        // address instead of keeping the earlier one.
        assertEquals("noreply@sender.example", model.getContactEmail());
    }

    private static TmxInitiateTransferPostBody body(EventTicket... tickets) {
        TmxTransferDialogModel model = model();
        model.setContactName("Alex", "Lee");
        model.setEmailOrPhone("alex@example.com");
        model.setSelectedTickets(Arrays.asList(tickets));
        // initiateTransfer returns the JSON body it sends, and that body is parsed back here.
        return TmxInitiateTransferPostBody.fromJson(model.initiateTransfer(IGNORE));
    }

    private static TmxTransferDialogModel model() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the base URL from a test string before the model builds any request URL.
        TmxGlobalConstants.setBaseUrl(app.getString(R.string.test_base_url));
        return new TmxTransferDialogModel(app, TransferTypesKt.createEmailPattern(), TmxNetworkRequestQueue.getInstance(app),
                Collections.emptyList(), null, null, UserInfoManager.getInstance(app));
    }

    private static EventTicket ticket(EventSource source, String orderId, String ticketId) {
        EventTicket ticket = new EventTicket();
        ticket.mSource = source;
        ticket.mEventId = "E1";
        ticket.mOrderId = orderId;
        ticket.mTicketId = ticketId;
        // The seat id is derived from the ticket id, so ticket t1 gets seat-t1, which is what the
        // host case expects.
        ticket.mSeatTransferId = "seat-" + ticketId;
        return ticket;
    }
}
