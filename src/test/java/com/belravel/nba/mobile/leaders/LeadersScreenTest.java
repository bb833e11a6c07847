/*
 * Drives the leaders screen end to end under Robolectric. Each test starts a feed server over the
 * test resources' feeds folder, resolves a leaders deep link for team 15 into an intent and
 * launches that intent through StartCommand. The assertions then search the list of texts gathered
 * from the window's view tree. The server is stopped in a finally block so a failing assertion
 * does not leave it running for the next test.
 */
package com.belravel.nba.mobile.leaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.player.AflPlayerPagerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadersScreenTest {

    /** The leaders link for a team opens the leaders screen with a tab per category and the team's leaders. */
    @Test
    public void theLeadersLinkShowsTheTeamsLeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            // The resolved intent is handed to StartCommand.launch, which returns the activity
            // that the assertions inspect.
            Activity screen = StartCommand.launch(YCUrlResolver.get().resolveUrl("yc://feature/LEADERS?teamId=15", app, URLResolver.LaunchType.DO_NOT_LAUNCH));

            assertEquals(LeadersActivity.class, screen.getClass());
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            // Passing the whole text list as the message shows every gathered text when a category
            // tab is missing.
            assertTrue(texts.toString(), texts.contains("GOALS") && texts.contains("MARKS"));
            assertTrue(texts.contains("Max King"));
            assertTrue(texts.contains("45"));
        } finally {
            server.stop();
        }
    }

    /** On a phone, a tap on a leader opens the player pager showing that player's card. */
    @Test
    public void aTapOnALeaderShowsThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            Activity leaders = StartCommand.launch(YCUrlResolver.get().resolveUrl("yc://feature/LEADERS?teamId=15", app, URLResolver.LaunchType.DO_NOT_LAUNCH));
            ((ViewGroup) leaders.findViewById(R.id.leaders_recycler_view)).getChildAt(0).performClick();
            // follow picks up the activity the click started, so the assertions read the player
            // pager rather than the leaders screen.
            Activity screen = StartCommand.follow(leaders);

            assertEquals(AflPlayerPagerActivity.class, screen.getClass());
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Max King") && texts.contains("202cm"));
        } finally {
            server.stop();
        }
    }
}
