/*
 * Robolectric tests of the event tickets flow. Each test starts the ticket feeds, opens the events
 * list and then an event by its title through the TicketsScreens helpers, and drives the ticket
 * pager, cards and dialogs. It then checks the views, toasts and the intents that the shadows
 * record, and stops the server in a finally block. One test builds the ticket screen through an
 * ActivityController so it can recreate it. The last reopens an event after the server is stopped,
 * to see what was kept from the earlier load.
 */
package com.dranotix.tickets.event_tickets;

import static com.dranotix.tickets.event_tickets.TicketsScreens.click;
import static com.dranotix.tickets.event_tickets.TicketsScreens.currentCard;
import static com.dranotix.tickets.event_tickets.TicketsScreens.dialogView;
import static com.dranotix.tickets.event_tickets.TicketsScreens.indicator;
import static com.dranotix.tickets.event_tickets.TicketsScreens.openEvent;
import static com.dranotix.tickets.event_tickets.TicketsScreens.openEventsList;
import static com.dranotix.tickets.event_tickets.TicketsScreens.pager;
import static com.dranotix.tickets.event_tickets.TicketsScreens.startTicketFeeds;
import static com.dranotix.tickets.event_tickets.TicketsScreens.ticketPager;
import static com.dranotix.tickets.event_tickets.TicketsScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.belravel.nba.mobile.StartCommand;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.transfer.TmxTransferDialogView;
import com.dranotix.tickets.util.SimpleWebView;

import feedserver.FeedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventTicketsTest {

    /**
     * Tapping an event opens one card per ticket, in seat order, with the page indicator and
     * "page x of n"; the health-check row's Learn more opens its address.
     */
    @Test
    public void eventRowOpensItsTicketCardsAndHealthCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            // Saints v Blues carries two tickets, so the pager and the page indicator each report
            // two.
            assertEquals(2, ticketPager(screen).getAdapter().getCount());
            assertEquals(2, indicator(screen).getCount());
            List<String> first = StartCommand.texts(currentCard(screen));
            // contains on a list is exact equality, so "101" and "B" must each be a whole text
            // entry, and no entry may be exactly "Seat".
            assertTrue(first.toString(), first.contains("Saints v Blues") && first.contains("101") && first.contains("B")
                    && !first.contains("Seat"));
            ticketPager(screen).setCurrentItem(1);
            // Settling lets the page change finish, so currentCard returns the second ticket's
            // card, whose seat is 12.
            StartCommand.settle();
            assertTrue(StartCommand.texts(currentCard(screen)).contains("12"));
            assertEquals("page 2 of 2", indicator(screen).getContentDescription());

            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "org.browser";
            browser.activityInfo.name = "org.browser.Browser";
            browser.activityInfo.applicationInfo = new ApplicationInfo();
            browser.activityInfo.applicationInfo.packageName = "org.browser";
            // Registers a fake browser for the health-check address only, so a lookup for an
            // activity that can view that URI finds one.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://health.dranotix.example/E1")), browser);
            click(pager(screen).requireView(), "More info");
            click(ShadowDialogs.latest(), "Learn more");
            // getNextStartedActivity returns and removes the oldest intent the screen activity has
            // started, here the link opened by Learn more.
            assertEquals("https://health.dranotix.example/E1", shadowOf(screen).getNextStartedActivity().getDataString());
        } finally {
            server.stop();
        }
    }

    /** The barcode of the selected ticket opens the entry codes, one page per ticket. */
    @Test
    public void barcodeShowsEachTicketsEntryCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            click(currentCard(screen), "View barcode");
            // The barcode screen is started for a result, so its intent is recorded in the
            // for-result queue and not the plain one.
            Intent barcode = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(TmxTicketAccessPagerView.class.getName(), barcode.getComponent().getClassName());
            // setup runs create, start and resume with the captured intent, so the access pager
            // reads the same extras the card sent.
            Activity codes = Robolectric.buildActivity(TmxTicketAccessPagerView.class, barcode).setup().get();
            SecureEntryView code = views(codes.getWindow().getDecorView(), SecureEntryView.class).get(0);
            // The code is matched by shape: tok-T1, a colon and exactly six digits, since the
            // digits are not fixed; the failure message is the code itself.
            assertTrue(code.getEntryCode(), code.getEntryCode().matches("tok-T1:\\d{6}"));
            views(codes.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class).get(0).setCurrentItem(1);
            assertTrue(StartCommand.texts(codes.getWindow().getDecorView()).contains("Barcode 8820012"));
        } finally {
            server.stop();
        }
    }

    /** A ticket card's details list the seat, event, gate, venue, order, type, date, price and terms. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void ticketDetailsListTheTicketsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            ticketPager(screen).setCurrentItem(1);
            StartCommand.settle();
            click(currentCard(screen), "Ticket details");
            List<String> rows = StartCommand.texts(dialogView(screen, "TmxTicketDetailsFragment"));
            // Each row must equal a whole text entry: "Sec 101, Row B, Seat 12" is the second
            // ticket, selected above, joined into one string, and a text that only contains one of
            // these strings does not count.
            for (String row : new String[] {"Sec 101, Row B, Seat 12", "Saints v Blues", "Gate 4", "Docklands", "O1",
                    "Adult", "Purchase date", "Booking fee", "Per ticket", "Total", "$45.50", "No re-entry."}) {
                assertTrue(row + " in " + rows, rows.contains(row));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * More options lists the selected ticket's actions; an action opens its page in the SDK's web
     * view, whose back goes back through the pages before it closes the screen.
     */
    @Test
    public void moreOptionsActionOpensTheWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            ticketPager(screen).setCurrentItem(1);
            click(pager(screen).requireView(), "More options");
            // Upgrade seat is an action of the second ticket, selected just above, so the loaded
            // page address ends with ticket=T2.
            click(ShadowDialogs.latest(), "Upgrade seat");
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(SimpleWebView.class.getName(), web.getComponent().getClassName());
            // The web page screen is built from the intent the action started, so its first load
            // is the action's address.
            Activity page = Robolectric.buildActivity(SimpleWebView.class, web).setup().get();
            WebView webView = views(page.getWindow().getDecorView(), WebView.class).get(0);
            assertEquals("https://www.dranotix-au.example/upgrade?ticket=T2", shadowOf(webView).getLastLoadedUrl());
            shadowOf(webView).pushEntryToHistory("https://www.dranotix-au.example/upgrade/seats");
            shadowOf(webView).pushEntryToHistory("https://www.dranotix-au.example/upgrade/pay");
            // Two entries pushed onto the shadow WebView's history give it somewhere to go back
            // to, so one back press must call goBack once and leave the activity open.
            page.onBackPressed();
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(page.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * In the US, Send opens the transfer sheet; Sell (in More options when the tickets have
     * actions) opens the resale page.
     */
    @Test
    public void sendAndSellFollowTheRegion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            EventTicketsView screen = openEvent(openEventsList(app), "Saints v Blues");
            click(pager(screen).requireView(), "Send");
            assertTrue(pager(screen).getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof TmxTransferDialogView));
            // Closing the transfer sheet without a state check, then settling, removes it so that
            // the next click reaches the pager's own view and not the sheet.
            pager(screen).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof TmxTransferDialogView)
                    .forEach(f -> ((TmxTransferDialogView) f).dismissAllowingStateLoss());
            StartCommand.settle();
            click(pager(screen).requireView(), "More options");
            click(ShadowDialogs.latest(), "Sell tickets");
            Intent resale = shadowOf(screen).getNextStartedActivity();
            // The resale address is read from the SimpleWebView.PARAM_URL extra, and only its path
            // and eventId=E1 are checked; the failure message is the address itself.
            assertTrue(resale.getStringExtra(SimpleWebView.PARAM_URL),
                    resale.getStringExtra(SimpleWebView.PARAM_URL).contains("/my-account/resale?eventId=E1"));
        } finally {
            server.stop();
        }
    }

    /** The order picker does not come back blank and dead after a rotation: it closes. */
    @Test
    public void orderPickerClosesWhenTheScreenIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            Activity events = openEventsList(app);
            click(events.getWindow().getDecorView(), "Saints v Blues");
            // Clicking the row only records the intent; building the screen from it through an
            // ActivityController is what allows recreate() below.
            ActivityController<EventTicketsView> controller =
                    Robolectric.buildActivity(EventTicketsView.class, shadowOf(events).getNextStartedActivity()).setup();
            StartCommand.settle();
            // Two orders for event E1, each with an empty ticket list.
            ArrayList<OrderData> orders = new ArrayList<>(List.of(
                    new OrderData(new Order("O1", null, "E1", null, null), List.of()),
                    new OrderData(new Order("O2", null, "E1", null, null), List.of())));
            // The picker is shown in the pager's child fragment manager under the same tag that
            // the check after recreation looks up.
            SelectOrdersDialogView.Companion.newInstance(controller.get(), orders)
                    .show(pager(controller.get()).getChildFragmentManager(), "SelectOrdersDialogView");
            StartCommand.settle();
            // recreate destroys and rebuilds the activity as a rotation would, and settling lets
            // any restored fragments come back before the lookup.
            controller.recreate();
            StartCommand.settle();
            assertNull(pager(controller.get()).getChildFragmentManager().findFragmentByTag("SelectOrdersDialogView"));
        } finally {
            server.stop();
        }
    }

    /**
     * Offline, the tickets loaded last time show; an event without tickets (a 404 while online)
     * shows none and says they could not be loaded, not that the device is offline.
     */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void offlineShowsCachedTicketsAndNoTicketsIsHarmless() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        Activity events;
        try {
            events = openEventsList(app);
            // Opening Saints v Blues while the server is up loads its two tickets, which the
            // offline check at the end relies on.
            openEvent(events, "Saints v Blues");
            EventTicketsView empty = openEvent(events, "Saints v Hawks");
            assertEquals(0, ticketPager(empty).getAdapter().getCount());
            assertFalse(empty.isFinishing());
            assertFalse(ShadowToast.showedToast(app.getString(com.dranotix.tickets.R.string.tickets_tmx_error_view_offline_error)));
            // The empty event must raise the generic load error toast and not the offline one,
            // while its screen stays open.
            assertTrue(ShadowToast.showedToast(app.getString(com.dranotix.tickets.R.string.tickets_tmx_error_view_generic_error)));
        } finally {
            server.stop();
        }
        // By now the server is stopped, so the two tickets can only come from what the earlier
        // load kept.
        EventTicketsView offline = openEvent(events, "Saints v Blues");
        assertEquals(2, ticketPager(offline).getAdapter().getCount());
    }
}
