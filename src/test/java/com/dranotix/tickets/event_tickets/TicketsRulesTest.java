/*
 * Checks the tickets module's rules directly, without the feed server: seat ordering, seat label
 * suppression, price breakdowns, per-region action buttons, entry code digits and cache file
 * names. Tickets are parsed by Gson from JSON written with single quotes, and events are wrapped
 * from a bare event record. Some tests change the config's host environment or the global web
 * environment, and the @After method sets them back to the US and production after every test.
 */
package com.dranotix.tickets.event_tickets;

import static com.dranotix.tickets.event_tickets.TicketsScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsHelperAccess;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConfigManager config = ConfigManager.getInstance(context);

    /**
     * Runs after every test, so a test that switches to the UK or to staging leaves the next test
     * on the US and production.
     */
    @After
    public void usMarket() {
        config.setHostEnvironment(TicketsSDKSingleton.HostEnvironment.US);
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production);
    }

    /** Cards go by section, row, then seat; numbers as numbers, text ignoring case, missing last. */
    @Test
    public void ticketsAreOrderedBySectionRowAndSeat() {
        // Sections compare as numbers, so 9 comes before 10; in section 9, row A (e) leads, then
        // "B" (c) and "b" (b) tie ignoring case and seat 9 precedes 10; a, in section 10, follows,
        // and d, with no section, is last: "ecbad".
        List<EventTicket> sorted = TicketSortKt.sort(List.of(
                ticket("{'ticket_id':'a','section_label':'10','row_label':'A','seat_label':'1'}"),
                ticket("{'ticket_id':'b','section_label':'9','row_label':'b','seat_label':'10'}"),
                ticket("{'ticket_id':'c','section_label':'9','row_label':'B','seat_label':'9'}"),
                ticket("{'ticket_id':'d','row_label':'A'}"),
                ticket("{'ticket_id':'e','section_label':'9','row_label':'A','seat_label':'2'}")));
        StringBuilder ids = new StringBuilder();
        sorted.forEach(t -> ids.append(t.mTicketId));
        assertEquals("ecbad", ids.toString());
    }

    /**
     * A suppressed part is hidden and an override names it; general admission hides row and seat,
     * and shows the banner only for a US or Canadian host ticket.
     */
    @Test
    public void seatLabelsFollowTheSuppressionRules() {
        // The seat is marked suppressed and the row label overridden with "Tier", while the
        // section keeps the default "Sec" label.
        SeatSupression seat = suppression(ticket("{'section_label':'101','row_label':'B','seat_label':'9',"
                + "'seat_label_override':{'suppressed':true},'row_label_override':{'value':'Tier'}}"));
        assertEquals(new SeatSupression.Item("Sec", "101"), seat.getSection());
        assertEquals(new SeatSupression.Item("Tier", "B"), seat.getRow());
        // A suppressed part becomes an Item with an empty label and an empty value.
        assertEquals(new SeatSupression.Item("", ""), seat.getSeat());

        // A host-source general admission ticket: row and seat are hidden even though the ticket
        // gives both.
        EventTicket ga = ticket("{'source':'HOST','section_label':'Lawn','row_label':'1','seat_label':'2','general_admission':true}");
        SeatSupression usGa = suppression(ga);
        assertEquals(new SeatSupression.Item("", ""), usGa.getRow());
        assertTrue(usGa.getSpecialCase().getShowGASideBanner());
        // Switching only the host to the UK turns the banner off for the same ticket; under the UK
        // the seat location reads the general admission text followed by the section.
        config.setHostEnvironment(TicketsSDKSingleton.HostEnvironment.UK);
        assertFalse(suppression(ga).getSpecialCase().getShowGASideBanner());
        assertEquals("General Admission Sec Lawn", TmxTicketDetailsHelperAccess.seatLocation(config, context, ga));
    }

    /** A breakdown is listed part by part with a total of its amounts; without one, a flat price. */
    @Test
    public void priceShowsTheBreakdownAndItsTotal() {
        // The breakdown 40.0 plus 5.5 gives two part rows and a third "Total" row of 45.5 in the
        // parts' currency, AUD.
        Pair<String, ?> price = TmxTicketDetailsHelperAccess.price(context, ticket("{'price_breakdown':["
                + "{'currency':'AUD','amount':40.0,'name':'Ticket'},{'currency':'AUD','amount':5.5,'name':'Fee'}]}"));
        List<?> rows = (List<?>) price.second;
        assertEquals(3, rows.size());
        BreakdownPrice total = (BreakdownPrice) rows.get(2);
        assertEquals("Total", total.component1());
        assertEquals(45.5, total.component2(), 0.001);
        assertEquals("AUD", total.getCurrency());
        // Without a breakdown the pair's second value is a single string: USD 12.5 formats as
        // "$12.5", not padded to two decimals.
        assertEquals("$12.5", TmxTicketDetailsHelperAccess.price(context, ticket("{'currency':'USD','price':12.5}")).second);
    }

    /**
     * US: native send and sell. UK: web transfer, sell and order. Mexican host events: web transfer
     * only. Australian host events: web buttons in the production web environment; other
     * Australian events: native.
     */
    @Test
    public void sendAndSellButtonsFollowTheRegion() throws Exception {
        // US only requires Send and Sell among the shown buttons; the other markets compare the
        // whole list in order.
        assertTrue(moduleTexts(TicketsSDKSingleton.HostEnvironment.US, EventSource.HOST).containsAll(List.of("Send", "Sell")));
        assertEquals(List.of("Transfer", "Sell", "Order"), moduleTexts(TicketsSDKSingleton.HostEnvironment.UK, EventSource.HOST));
        assertEquals(List.of("Transfer"), moduleTexts(TicketsSDKSingleton.HostEnvironment.MX, EventSource.HOST));
        // Staging is set just before the AU host screen opens, and afterwards the global web
        // environment reads Production.
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Staging);
        assertEquals(List.of("Transfer", "Sell", "Order"), moduleTexts(TicketsSDKSingleton.HostEnvironment.AU, EventSource.HOST));
        assertEquals(TicketsSDKSingleton.WebEnvironment.Production, TmxGlobalConstants.getWebEnvironment());
        // AU events from the Archtics source keep the native Send and Sell buttons.
        assertTrue(moduleTexts(TicketsSDKSingleton.HostEnvironment.AU, EventSource.ARCHTICS).containsAll(List.of("Send", "Sell")));
    }

    /** The entry code is made of ASCII digits, as the gate computes it, whatever the device's locale. */
    @Test
    public void entryCodeKeepsAsciiDigitsInAnyLocale() {
        Locale locale = Locale.getDefault();
        try {
            // The default locale is changed and restored in finally, so later tests keep the
            // original locale even when the assertion fails.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"));
            // Called with a fixed time of 0, and only the six ASCII digits' shape is checked, with
            // the code as the message.
            String code = SecureEntryView.codeAt("tok-T1", 0L);
            assertTrue(code, code.matches("[0-9]{6}"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Ticket files: "host" or the project id, the event, the tickets address with "-", then ".ser". */
    @Test
    public void ticketFilesAreNamedPerSourceAndEvent() {
        // Sets the project id; the Archtics file name uses it with "." turned into "-" (club.app
        // becomes club-app), while the host file starts with "host".
        config.setConfig("club.app", "Saints");
        // Built as "host", "_", E1, "_", the tickets path with "/" replaced by "-", "_" and then
        // ".ser".
        assertEquals("host_E1_member-events-E1-tickets_.ser",
                BaseTicketsFetcher.Companion.ticketsFileName(event("E1", EventSource.HOST), "member/events/E1/tickets"));
        assertEquals("club-app_E3_archtics-events-E3-tickets_.ser",
                BaseTicketsFetcher.Companion.ticketsFileName(event("E3", EventSource.ARCHTICS), "archtics/events/E3/tickets"));
    }

    /**
     * Sets the market and base URL, opens the tickets screen directly for event E9 of the given
     * source, and returns the texts of the shown buttons in the module container, in depth-first
     * layout order.
     */
    private List<String> moduleTexts(TicketsSDKSingleton.HostEnvironment market, EventSource source) throws Exception {
        config.setHostEnvironment(market);
        // The base URL comes from the settings manager after switching it to its "TEST"
        // environment, given the production base URL.
        UrlSettingsManager.getInstance().setCurrentEnvironment(context, "TEST");
        TmxGlobalConstants.setBaseUrl(UrlSettingsManager.getInstance().serverUrl(context, TmxGlobalConstants.PRODUCTION_BASE_URL));
        Intent intent = new Intent(context, EventTicketsView.class).putExtra("selected_event", event("E9", source));
        EventTicketsView screen = Robolectric.buildActivity(EventTicketsView.class, intent).setup().get();
        StartCommand.settle();
        LinearLayout modules = screen.findViewById(R.id.tickets_tickets_internal_module_container);
        List<String> texts = new ArrayList<>();
        for (Button button : views(modules, Button.class)) {
            // isShown leaves out buttons that are laid out but hidden, so only the buttons the
            // market shows are counted.
            if (button.isShown()) {
                texts.add(button.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Runs the suppression manager with fixed default labels "Seat", "Row", "Sec" and "General
     * Admission", while the display labels are computed from the ticket's own fields.
     */
    private SeatSupression suppression(EventTicket ticket) {
        return new SeatSupressionManager(config, ticket, new SeatSupressionLabels() {
            public String getDisplaySeatLabel() { return SeatSupressionManagerKt.getSeatInfo(ticket); }
            public String getDisplayRowLabel() { return SeatSupressionManagerKt.getDisplayTextForLabel(ticket.mRowLabel); }
            public String getDisplaySectionLabel() { return SeatSupressionManagerKt.getDisplayTextForLabel(ticket.mSectionLabel); }
            public String getDefaultSeatLabel() { return "Seat"; }
            public String getDefaultRowLabel() { return "Row"; }
            public String getDefaultSectionLabel() { return "Sec"; }
            public String getGeneralAdmission() { return "General Admission"; }
        }).invoke();
    }

    private static EventTicket ticket(String json) {
        // Turns every single quote into a double quote, so JSON can be written inside Java
        // strings; an apostrophe inside a value would be turned too.
        return new Gson().fromJson(json.replace('\'', '"'), EventTicket.class);
    }

    /**
     * Wraps an event with only its id, source and name set; the name is the same event name the
     * feed-server tests open.
     */
    private static EventInfo event(String id, EventSource source) {
        TmEvent event = new TmEvent();
        event.mEventId = id;
        event.mSource = source;
        event.mEventName = "Saints v Blues";
        return new EventInfo(event);
    }
}
