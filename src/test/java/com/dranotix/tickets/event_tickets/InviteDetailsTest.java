/*
 * Follows a received ticket invite from the events list to its details and through its acceptance
 * against the feed server. The test reads the invite row's texts, builds the details activity from
 * the intent the row started, taps Accept, then advances both the main looper and real time until
 * the activity finishes. Finally it counts the server's recorded requests to prove the accept was
 * posted, the polling reached its done answer and the events list was fetched again.
 */
package com.dranotix.tickets.event_tickets;

import static com.dranotix.tickets.event_tickets.TicketsScreens.openEventsList;
import static com.dranotix.tickets.event_tickets.TicketsScreens.startTicketFeeds;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.nba.mobile.StartCommand;
import com.dranotix.tickets.R;
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite;
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity;

import feedserver.FeedServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteDetailsTest {

    /**
     * The invite row sits on top of the events; Details shows the invite and its event; Accept
     * shows its loading state, posts the acceptance, polls until the transfer completed, leaves the
     * screen and the events list loads again.
     */
    @Test
    public void inviteDetailsAcceptPollsAndReloadsTheEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = startTicketFeeds(app);
        try {
            Activity launcher = openEventsList(app);
            assertTrue(StartCommand.texts(launcher.getWindow().getDecorView()).contains("Sam Lee sent you 2 tickets to Saints v Swans"));
            // Robolectric records the details activity this starts; it is built from that recorded
            // intent below.
            launcher.findViewById(R.id.tickets_invite_details_button).performClick();
            StartCommand.settle();

            Activity details = Robolectric.buildActivity(TransferInAppDetailsActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup().get();
            List<String> texts = StartCommand.texts(details.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sam Lee sent you 2 tickets to Saints v Swans",
                    "Note from Sam Lee: Enjoy the game", "Saints v Swans", "Docklands", "2 tickets")));
            // Section, row and seat must appear together inside one text, so the three are matched
            // as parts of a string rather than as whole texts.
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("M12") && t.contains("F") && t.contains("7")));
            String date = ((TextView) details.findViewById(R.id.tickets_tv_event_date)).getText().toString();
            // Only the date's shape is checked: weekday and month abbreviations, day number, "@"
            // and a 12-hour time, as in "Sat, Mar 9 @ 7:30 PM".
            assertTrue(date, date.matches("\\w{3}, \\w{3} \\d{1,2} @ \\d{1,2}:\\d{2} [AP]M"));

            // Counts the event-list fetches before accepting, so a fetch after accepting shows up
            // as a larger count.
            long eventLoads = loads(server, "/member/events.json");
            ButtonAcceptInvite accept = details.findViewById(R.id.tickets_transfer_inapp_details_accept_button);
            accept.performClick();
            // The button must disable itself as soon as it is tapped, while the acceptance is
            // still pending.
            assertFalse(accept.isEnabled());
            // At most 100 rounds of 20 ms looper time plus 20 ms of real sleep, about two seconds
            // of each; the loop stops as soon as the activity is finishing.
            for (int i = 0; i < 100 && !details.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            // If the activity never finished, the failure message lists every request the server
            // saw.
            assertTrue(server.requests().toString(), details.isFinishing());
            StartCommand.settle();
            // The accept is posted exactly once, the done polling answer is fetched exactly once,
            // and the events list was fetched again after accepting.
            assertTrue(loads(server, "POST /V1/tmx/member/invites/inv1/accept.json") == 1
                    && loads(server, "/polling/done") == 1 && loads(server, "/member/events.json") > eventLoads);
        } finally {
            server.stop();
        }
    }

    /**
     * Counts recorded requests whose text contains the given part; as the "POST ..." match shows,
     * the text includes the method, so a bare path matches any method.
     */
    static long loads(FeedServer server, String part) {
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }
}
