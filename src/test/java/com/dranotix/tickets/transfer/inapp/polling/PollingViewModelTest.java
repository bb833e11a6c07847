/*
 * Runs the accept-transfer polling against a local feed server and waits on the main looper for
 * the view model's final status. The poll helper builds the view model over its repository and
 * API, starts polling one key, and idles until a response is posted. The three keys map to feed
 * answers that end in completion, in an error, and in a status that stays pending.
 */
package com.dranotix.tickets.transfer.inapp.polling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.afl.afl_stk.android.R;
import com.belravel.nba.mobile.StartCommand;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;

import feedserver.FeedServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PollingViewModelTest {

    /**
     * The polling of an accepted invite ends COMPLETED when the backend says so, FAILED when the
     * status request fails, and FAILED when the transfer stays pending through every poll.
     */
    @Test
    public void pollingEndsCompletedOrFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Serves the feed files found under the test resource /tickets.
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/tickets").toURI()));
        try {
            TmxGlobalConstants.setBaseUrl(app.getString(R.string.test_base_url));
            assertEquals(PollingTransferStatus.COMPLETED, poll(app, "done"));
            assertEquals(PollingTransferStatus.FAILED, poll(app, "gone"));
            assertEquals(PollingTransferStatus.FAILED, poll(app, "pending"));
            // The pending key must be requested exactly this many times before polling reports
            // FAILED, so the count pins the poll limit.
            assertEquals(24, server.requests().stream().filter(r -> r.contains("/polling/pending")).count());
        } finally {
            server.stop();
        }
    }

    /** An accepted invite whose answer names no polling rate is polled every 5 seconds, not without pause. */
    @Test
    public void acceptAnswerWithoutARatePollsEveryFiveSeconds() {
        // An answer with no rate must default to 5000 milliseconds; a rate of zero would poll with
        // no pause.
        assertEquals(5000, AcceptInviteResponse.fromJson("{\"polling_key\":\"done\"}").getPollingRate());
    }

    private static PollingTransferStatus poll(Application app, String key) throws InterruptedException {
        PollingViewModel model = new PollingViewModel(new PollingRepository(
                new PollingApiImpl(app, TmxNetworkRequestQueue.getInstance(app))));
        model.startPolling(key, 10, "invite", EventSource.HOST);
        // Each pass advances the main looper's clock by 10 ms and sleeps 20 ms of real time, so
        // background network replies can arrive. The loop stops as soon as a response is posted,
        // and after at most 300 passes.
        for (int i = 0; i < 300 && model.getResponse().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        return model.getResponse().getValue().getAcceptTransferStatus();
    }
}
