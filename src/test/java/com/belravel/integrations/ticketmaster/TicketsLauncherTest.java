/*
 * Robolectric tests that drive the tickets launcher end to end on a FeedServer started over a
 * classpath resource folder. Each test either signs in through the sign-in screen or seeds a host
 * token with signedIn, then opens the launcher through the app's link router with openLauncher. It
 * then asserts on visible texts, dialogs, bus events and the request lines the server recorded.
 * The views helper walks a view tree to find widgets that have no ids here. Every server-backed
 * test stops its server in finally, so a failing assertion does not leave it running for the next
 * test.
 */
package com.belravel.integrations.ticketmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.bus.events.TicketMasterLogInEvent;
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.dranotix.authenticationsdk.TMLoginActivity;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric gives each test a fresh Application and empty shared preferences, so every test that
 * needs a signed-in user calls signedIn itself rather than relying on an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsLauncherTest {

    /**
     * The Ticketmaster link opens the launcher; signed out it opens the sign-in, which refuses an
     * empty password; after signing in the launcher lists the member's upcoming events.
     */
    @Test
    public void linkSignsInAndShowsTheEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getResource gives a URL, and toURI turns it into a form File accepts; the folder's files
        // are what this test's server answers with.
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        // The try opens right after the server starts, so the finally stops it even when opening
        // the launcher throws.
        try {
            List<Object> events = new ArrayList<>();
            // Subscribing before the launcher opens is needed because the log-in event is posted
            // during sign-in, and a later subscriber would miss it.
            RxBus.getInstance().register(TicketMasterLogInEvent.class, events::add);
            List<AnalyticsAction> actions = new ArrayList<>();
            // Analytics travel on the separate named bus "ANALYTICS_BUS", not on the default
            // instance used for the log-in event.
            RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsAction.class, actions::add);
            Activity launcher = openLauncher(app);
            assertTrue(launcher instanceof TicketMasterPresLauncherActivity);

            // With no stored token, the launcher starts the sign-in for a result at once; the
            // recorded intent is kept so the result can be handed back under the same request.
            ShadowActivity.IntentForResult login = shadowOf(launcher).getNextStartedActivityForResult();
            assertEquals(TMLoginActivity.class.getName(), login.intent.getComponent().getClassName());
            Activity signIn = Robolectric.buildActivity(TMLoginActivity.class, login.intent).setup().get();
            // Fields come back in tree order, and the test relies on index 0 being the email and
            // index 1 the password; the first Button is the submit button.
            List<EditText> fields = views(signIn.getWindow().getDecorView(), EditText.class);
            fields.get(0).setText("fan@example.com");
            views(signIn.getWindow().getDecorView(), Button.class).get(0).performClick();
            // With only the email filled, the submit click must leave the sign-in open, so an
            // empty password is refused.
            assertFalse(signIn.isFinishing());

            fields.get(1).setText("secret");
            views(signIn.getWindow().getDecorView(), Button.class).get(0).performClick();
            assertTrue(signIn.isFinishing());
            // Robolectric does not return a finished activity's result by itself, so RESULT_OK is
            // delivered to the launcher against the original intent.
            shadowOf(launcher).receiveResult(login.intent, Activity.RESULT_OK, null);
            // Sign-in effects arrive asynchronously, so the test settles before reading the
            // screen; each later settle has the same reason.
            StartCommand.settle();

            List<String> texts = StartCommand.texts(launcher.getWindow().getDecorView());
            // Passing texts.toString() as the message prints every text on screen when the check
            // fails.
            assertTrue(texts.toString(), texts.contains("Saints v Blues") && texts.contains("2 tickets"));
            // The tab titles carry the counts, here two upcoming events and one past event from
            // the feed.
            assertTrue(texts.contains("Upcoming (2)") && texts.contains("Past (1)"));
            // the member reaches the app's bus, the SDK's screen analytics its receiver
            assertEquals("fan@example.com", ((TicketMasterLogInEvent) events.get(0)).email);
            assertTrue(actions.stream().anyMatch(a -> "MYTICKETSCREENSHOWED".equals(a.resourceMinor)));
        } finally {
            server.stop();
        }
    }

    /**
     * Signed in: Upcoming lists the coming events with their status labels, Past the past ones;
     * the terms dialog shows the terms and Agree posts the acceptance; the sign-out button signs
     * out and brings the sign-in back.
     */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    public void eventsTabsTermsAndSignOut() throws Exception {
        // Unlike the first test, the token is seeded before the launcher opens, so no sign-in
        // screen is started and the events load at once.
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        try {
            signedIn(app);
            List<Object> logouts = new ArrayList<>();
            // The sign-out listener must exist before the button is clicked, or the single logout
            // event would not be counted.
            RxBus.getInstance().register(TicketMasterLogOutEvent.class, logouts::add);
            Activity launcher = openLauncher(app);
            List<String> texts = StartCommand.texts(launcher.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("POSTPONED") && texts.contains("Saints v Hawks"));
            // The past event must not appear on the first tab, which holds only upcoming events.
            assertFalse(texts.contains("Saints v Crows"));

            ViewPager2 pager = launcher.findViewById(com.dranotix.tickets.R.id.tickets_events_pager);
            // Page 1 is the Past tab; passing false skips the smooth scroll, so no animation has
            // to run before settling.
            pager.setCurrentItem(1, false);
            StartCommand.settle();
            texts = StartCommand.texts(launcher.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Saints v Crows") && texts.contains("PAST EVENT"));

            // The terms dialog opens with the launcher, so the latest dialog is taken to be it;
            // its first WebView holds the terms text.
            WebView terms = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0);
            // The shadow records the last loadDataWithBaseURL call, which lets the test read the
            // HTML without rendering it.
            assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("Club ticket terms of use"));
            ShadowDialog.getLatestDialog().findViewById(com.dranotix.tickets.R.id.tickets_agree_btn).performClick();
            StartCommand.settle();
            // Agreement is checked by the exact request line the server recorded, query string
            // included.
            assertTrue(server.requests().contains("POST /V1/tmx/member/account/termsOfUse/accept?version=7"));

            // The sign-out button comes from the presence SDK's own layout, so its id is taken
            // from that library's R class.
            launcher.findViewById(com.dranotix.pres.sdk.v1.R.id.signOutButtonPresence).performClick();
            StartCommand.settle();
            assertFalse(PresenceSDK.getPresenceSDK(app).isLoggedIn());
            assertEquals(1, logouts.size());
            // After signing out, the launcher starts the sign-in screen for a result again.
            assertEquals(TMLoginActivity.class.getName(),
                    shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** Disagree tells the terms dialog's listener of the rejection once. */
    @Test
    public void disagreeRejectsTheTermsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        try {
            signedIn(app);
            FragmentActivity launcher = (FragmentActivity) openLauncher(app);
            // The terms dialog is not attached to the activity; it lives in the child fragment
            // manager of the fragment tagged "EventsContainerFragment".
            TermsOfUseDialogFragment terms = (TermsOfUseDialogFragment) launcher.getSupportFragmentManager()
                    .findFragmentByTag("EventsContainerFragment").getChildFragmentManager()
                    .findFragmentByTag("TermsOfUseDialogFragment");
            List<String> answers = new ArrayList<>();
            // Replacing the listener lets the test record the answer in place of the launcher's
            // own handling.
            terms.setListener(new TermsOfUseDialogFragment.TermsOfUseListener() {
                public void onTermsAccepted() { answers.add("accepted"); }
                public void onTermsRejected() { answers.add("rejected"); }
            });
            terms.requireDialog().findViewById(com.dranotix.tickets.R.id.tickets_disagree_btn).performClick();
            StartCommand.settle();
            // A list holding only "rejected" proves the click reported exactly one rejection and
            // no acceptance.
            assertEquals(List.of("rejected"), answers);
        } finally {
            server.stop();
        }
    }

    /** A pull loads the events again; a second pull within the minute only shows the refresh quota. */
    @Test
    public void pullToRefreshIsThrottled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        try {
            signedIn(app);
            Activity launcher = openLauncher(app);
            SwipeRefreshLayout swipe = launcher.findViewById(com.dranotix.tickets.R.id.tickets_sw_event_list);
            // A real swipe gesture is hard to fake here, so the private mListener is read by
            // reflection and its onRefresh is called the way a completed pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The events requests made while opening are counted first as the baseline for the
            // first pull.
            long opened = loads(server);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            StartCommand.settle();
            long pulled = loads(server);
            // The first pull must make at least one more events request than the opening did.
            assertTrue(pulled > opened);

            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            StartCommand.settle();
            // A second pull within the quota makes no request, so the count stays exactly where
            // the first pull left it, and only the wait message appears.
            assertEquals(pulled, loads(server));
            assertTrue(StartCommand.texts(launcher.getWindow().getDecorView())
                    .contains("Please wait a moment before refreshing again."));
        } finally {
            server.stop();
        }
    }

    /**
     * Counts the recorded request lines containing the events path; for example, one load on
     * opening and one on a pull give 1, then 2.
     */
    private static long loads(FeedServer server) {
        return server.requests().stream().filter(r -> r.contains("/tmx/member/events")).count();
    }

    /** A 401 from the events call shows the session-expired dialog; its OK signs out. */
    @Test
    public void expiredSessionSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This folder answers the events call with a 401 instead of the event list.
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets-expired").toURI()));
        try {
            signedIn(app);
            openLauncher(app);
            // The session-expired dialog is taken as the latest dialog shown.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(StartCommand.texts(dialog.getWindow().getDecorView()).contains("Please sign in again."));
            // OK is clicked on every AlertDialog still showing, so the test does not depend on
            // which shown dialog is the session one.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing()) {
                    ((AlertDialog) shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
            }
            StartCommand.settle();
            assertFalse(PresenceSDK.getPresenceSDK(app).isLoggedIn());
        } finally {
            server.stop();
        }
    }

    /** Offline, the list shows the events saved by the last load, with the offline banner. */
    @Test
    public void offlineShowsSavedEventsAndBanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        try {
            signedIn(app);
            // A first opening while online loads the events and saves them; finishing that screen
            // leaves the saved copy for the offline opening.
            openLauncher(app).finish();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network together with an inactive default network makes the device
            // report no connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            shadowOf(connectivity).setDefaultNetworkActive(false);
            // The request count before the offline opening marks where to start looking for new
            // requests.
            int served = server.requests().size();

            Activity launcher = openLauncher(app);
            List<String> texts = StartCommand.texts(launcher.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Saints v Blues")
                    && texts.contains("You are offline. Showing your saved events."));
            // No request made after the marker mentions events, so the list shown must come from
            // the saved copy.
            assertFalse(server.requests().subList(served, server.requests().size()).toString().contains("events"));
        } finally {
            server.stop();
        }
    }

    /** The upgrade sign-out happens once: a later sign-in stays. */
    @Test
    public void upgradeSignsOutOnce() {
        Application app = RuntimeEnvironment.getApplication();
        signedIn(app);
        // The first upgrade call signs the user out.
        PsdkLogOutUtil.logOutPSDKForUpgrade(app);
        assertFalse(PresenceSDK.getPresenceSDK(app).isLoggedIn());
        signedIn(app);
        // The second call leaves the new sign-in in place, so the sign-out runs only once per
        // install.
        PsdkLogOutUtil.logOutPSDKForUpgrade(app);
        assertTrue(PresenceSDK.getPresenceSDK(app).isLoggedIn());
    }

    /** A host token as the sign-in stores it. */
    static void signedIn(Application app) {
        // commit writes synchronously, so the token is stored before the launcher reads it.
        app.getSharedPreferences("authorization_tokens_shared_preferences_file", Context.MODE_PRIVATE)
                .edit().putString("host_access_token", "token-1").commit();
    }

    /** Starts the app, opens the Ticketmaster link through the router and returns the screen it opened. */
    static Activity openLauncher(Application app) throws Exception {
        // The app's own launch intent starts the home screen, which serves as the context the
        // router opens the link from.
        Activity home = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        YCUrlResolver.get().resolveUrl("yc://feature/TICKETMASTER", home);
        StartCommand.settle();
        // The router starts the launcher from home, so the started intent is taken from home's
        // shadow and built into a real activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        // setup takes the launcher through create, start and resume, so it loads as it would on
        // screen.
        Activity launcher = Robolectric.buildActivity(TicketMasterPresLauncherActivity.class, next).setup().get();
        StartCommand.settle();
        return launcher;
    }

    /**
     * Depth-first, with the root checked before its children, so matches come out in tree order;
     * for example, a decor view holding a layout with two EditTexts gives them in child order.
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
