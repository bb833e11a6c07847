/*
 * Opens the ticket screens the way a member reaches them and finds views inside them for the
 * ticket tests. The feeds are started first; then a member is signed in by writing a token to
 * preferences, the tickets link is followed from the home screen, and tapping an event row leads
 * to the tickets activity. Robolectric only records started activities, so each one is built by
 * hand from its recorded intent, and every click is followed by settle. The lookups walk the pager
 * fragment that sits in the tickets root container and its child fragments.
 */
package com.dranotix.tickets.event_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.integrations.ticketmaster.TicketMasterPresLauncherActivity;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.dranotix.tickets.customui.PageIndicatorView;

import feedserver.FeedServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Opens an event's tickets the way a member does: the app's router opens the tickets launcher,
 * the member signs in, and taps the event's row in the events list.
 */
final class TicketsScreens {
    private TicketsScreens() {
    }

    /** Serves the ticket data; the system's connectivity broadcast says the device is online. */
    static FeedServer startTicketFeeds(Application app) throws Exception {
        // The feeds are served from the "/tickets" folder of the test resources on the classpath.
        FeedServer server = StartCommand.startFeeds(app, new File(TicketsScreens.class.getResource("/tickets").toURI()));
        // A sticky broadcast is also delivered to receivers registered later, so screens opened
        // after this see the device as online.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return server;
    }

    /** The events list of a signed-in member, opened from the app's tickets link. */
    static Activity openEventsList(Application app) throws Exception {
        // The host access token is written with commit(), so it is stored before the app is
        // launched.
        app.getSharedPreferences("authorization_tokens_shared_preferences_file", Context.MODE_PRIVATE)
                .edit().putString("host_access_token", "token-1").commit();
        Activity home = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Resolving the tickets link from home makes home start the launcher, whose intent is then
        // read from home's recorded activities.
        YCUrlResolver.get().resolveUrl("yc://feature/TICKETMASTER", home);
        StartCommand.settle();
        Activity launcher = Robolectric.buildActivity(TicketMasterPresLauncherActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StartCommand.settle();
        return launcher;
    }

    /** Taps the row of {@code eventName} in the events list and opens the tickets screen it starts. */
    static EventTicketsView openEvent(Activity eventsList, String eventName) throws Exception {
        click(eventsList.getWindow().getDecorView(), eventName);
        Intent next = shadowOf(eventsList).getNextStartedActivity();
        // Fails at once if the row started anything other than the tickets screen.
        assertEquals(EventTicketsView.class.getName(), next.getComponent().getClassName());
        EventTicketsView screen = Robolectric.buildActivity(EventTicketsView.class, next).setup().get();
        StartCommand.settle();
        return screen;
    }

    static TmxTicketsPagerView pager(EventTicketsView screen) {
        // The pager is the fragment placed in the tickets root container of the activity.
        return (TmxTicketsPagerView) screen.getSupportFragmentManager().findFragmentById(com.dranotix.tickets.R.id.tickets_cl_activity_tickets_root);
    }

    static ViewPager ticketPager(EventTicketsView screen) {
        // The first ViewPager found, depth first, in the pager fragment's view.
        return views(pager(screen).requireView(), ViewPager.class).get(0);
    }

    static PageIndicatorView indicator(EventTicketsView screen) {
        return views(pager(screen).requireView(), PageIndicatorView.class).get(0);
    }

    /** The card fragment on the current page. */
    static View currentCard(EventTicketsView screen) {
        ViewPager viewPager = ticketPager(screen);
        for (Fragment fragment : pager(screen).getChildFragmentManager().getFragments()) {
            // Cards are matched by their "position" argument against the current item, because a
            // ViewPager keeps neighbouring pages' fragments alive as well.
            if (fragment instanceof TmxTicketCardView && fragment.getArguments().getInt("position") == viewPager.getCurrentItem()) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no card on page " + viewPager.getCurrentItem());
    }

    /** The view of the dialog fragment shown under {@code tag} by the pager's fragments. */
    static View dialogView(EventTicketsView screen, String tag) {
        Fragment dialog = pager(screen).getChildFragmentManager().findFragmentByTag(tag);
        // A dialog shown from the activity rather than the pager is looked up there second.
        if (dialog == null) {
            dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag, dialog);
        return ((DialogFragment) dialog).requireDialog().getWindow().getDecorView();
    }

    /** Clicks the nearest clickable view holding the text {@code text}. */
    static void click(View root, String text) throws Exception {
        for (TextView view : views(root, TextView.class)) {
            // Only visible views whose text equals the given text count, and the first match in
            // depth-first order is used.
            if (text.contentEquals(view.getText()) && view.isShown()) {
                View target = view;
                // Climbs to the first ancestor with a click listener, so tapping a label inside a
                // row reaches the row; if none has one, the top view is clicked.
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

    /**
     * Collects the root and every descendant of the type, depth first with parents before
     * children; an empty list means none was found.
     */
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
