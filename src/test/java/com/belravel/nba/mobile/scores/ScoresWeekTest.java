/*
 * Launches the scores screen directly by intent against the feeds folder. It then pages forward
 * one week and checks that the week label and game summaries are replaced by the next week's. The
 * feed server is stopped in finally.
 */
package com.belravel.nba.mobile.scores;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoresWeekTest {

    /** The scores screen pages to the next week: that week's name and games replace this week's. */
    @Test
    public void nextWeekShowsThatWeeksGames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            Activity screen = StartCommand.launch(new Intent(app, ScoresActivity.class));
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            assertTrue(texts.contains("Week 7") && texts.contains("STK by 5"));

            // The next arrow asks for the following week; settle lets that load and rebind finish
            // before the texts are gathered again.
            screen.findViewById(R.id.week_selecter_next).performClick();
            StartCommand.settle();

            texts = StartCommand.texts(screen.getWindow().getDecorView());
            assertTrue(texts.contains("Week 8") && texts.contains("RICH by 9"));
            // Checking that the old summary is gone shows the list was replaced, not appended to.
            assertFalse(texts.contains("STK by 5"));
        } finally {
            server.stop();
        }
    }
}
