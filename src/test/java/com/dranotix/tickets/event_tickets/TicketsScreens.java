package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.integrations.ticketmaster.TicketMasterPresLauncherActivity;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.dranotix.authenticationsdk.TMLoginActivity;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.customui.PageIndicatorView;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import feedserver.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Opens an event's tickets the way a member does: the app's router opens the tickets launcher,
 * the member signs in, and taps the event's row in the events list.
 */
final class TicketsScreens {
    private TicketsScreens() {
    }

    /** Serves the ticket data; the system's connectivity broadcast says the device is online. */
    static FeedServer startTicketFeeds(Application app) throws Exception {
        FeedServer server = StartCommand.startFeeds(app, new File(TicketsScreens.class.getResource("/tickets").toURI()));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TmxGlobalConstants.setBaseUrl(UrlSettingsManager.getInstance().serverUrl(app, TmxGlobalConstants.PRODUCTION_BASE_URL));
        return server;
    }

    /** The events list after signing in from the app's tickets link. */
    static Activity openEventsList(Application app) throws Exception {
        Activity home = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        YCUrlResolver.get().resolveUrl("yc://feature/TICKETMASTER", home);
        StartCommand.settle();
        Activity launcher = Robolectric.buildActivity(TicketMasterPresLauncherActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StartCommand.settle();
        ShadowActivity.IntentForResult login = shadowOf(launcher).getNextStartedActivityForResult();
        if (login != null) {
            Activity signIn = Robolectric.buildActivity(TMLoginActivity.class, login.intent).setup().get();
            List<EditText> fields = views(signIn.getWindow().getDecorView(), EditText.class);
            fields.get(0).setText("fan@example.com");
            fields.get(1).setText("secret");
            views(signIn.getWindow().getDecorView(), Button.class).get(0).performClick();
            shadowOf(launcher).receiveResult(login.intent, Activity.RESULT_OK, null);
            StartCommand.settle();
        }
        return launcher;
    }

    /** Opens the tickets screen of the events list's event {@code eventId}, as a tap on its row does. */
    static EventTicketsView openEvent(Application app, String eventId) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(TicketsScreens.class.getResource("/tickets/V1/tmx/member/events.json").toURI())));
        for (TmxEventListResponseBody.TmEvent event : TmxEventListResponseBody.fromJson(json).getEvents()) {
            if (eventId.equals(event.mEventId)) {
                Intent intent = new Intent(app, EventTicketsView.class).putExtra("selected_event", new TmxEventListModel.EventInfo(event));
                EventTicketsView screen = Robolectric.buildActivity(EventTicketsView.class, intent).setup().get();
                StartCommand.settle();
                return screen;
            }
        }
        throw new AssertionError("no event " + eventId);
    }

    /** Taps the row of {@code eventName} in the events list and opens the tickets screen it starts. */
    static EventTicketsView openEvent(Activity eventsList, String eventName) throws Exception {
        click(eventsList.getWindow().getDecorView(), eventName);
        Intent next = shadowOf(eventsList).getNextStartedActivity();
        assertEquals(EventTicketsView.class.getName(), next.getComponent().getClassName());
        EventTicketsView screen = Robolectric.buildActivity(EventTicketsView.class, next).setup().get();
        StartCommand.settle();
        return screen;
    }

    static TmxTicketsPagerView pager(EventTicketsView screen) {
        return (TmxTicketsPagerView) screen.getSupportFragmentManager().findFragmentById(com.dranotix.tickets.R.id.tickets_cl_activity_tickets_root);
    }

    static ViewPager ticketPager(EventTicketsView screen) {
        return views(pager(screen).requireView(), ViewPager.class).get(0);
    }

    static PageIndicatorView indicator(EventTicketsView screen) {
        return views(pager(screen).requireView(), PageIndicatorView.class).get(0);
    }

    /** The card fragment on the current page. */
    static View currentCard(EventTicketsView screen) {
        ViewPager viewPager = ticketPager(screen);
        for (Fragment fragment : pager(screen).getChildFragmentManager().getFragments()) {
            if (fragment instanceof TmxTicketCardView && fragment.getArguments().getInt("position") == viewPager.getCurrentItem()) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no card on page " + viewPager.getCurrentItem());
    }

    /** The view of the dialog fragment shown under {@code tag} by the pager's fragments. */
    static View dialogView(EventTicketsView screen, String tag) {
        Fragment dialog = pager(screen).getChildFragmentManager().findFragmentByTag(tag);
        if (dialog == null) {
            dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag, dialog);
        return ((DialogFragment) dialog).requireDialog().getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view holding the text {@code text}. */
    static void click(View root, String text) throws Exception {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                StartCommand.settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + StartCommand.texts(root));
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
