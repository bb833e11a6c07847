/*
 * Opens the card list through a CARDS link with the /Cards/Families/ path against the /feeds
 * fixtures and checks that one card from each holder family rendered its data. The h2400dp
 * qualifier gives a tall screen, so more of the list is laid out and its texts can be found. The
 * server is stopped in finally.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import feedserver.FeedServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CardListTest {

    /** A CARDS link opens the card list; the schedule, stats, event and player holders each show their card's source. */
    @Test
    public void theCardsLinkShowsOneCardOfEachHolderFamily() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            // The path query names the card folder that the list loads from the feed server.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/CARDS?path=/Cards/Families/", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity screen = StartCommand.launch(intent);

            assertEquals(CardListActivity.class, screen.getClass());
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            // Each message names the holder family whose texts it looks for, so a failure points
            // at that family.
            assertTrue("schedule D1", texts.contains("Tigers") && texts.contains("MCG"));
            assertTrue("stats E1", texts.contains("12.13") && texts.contains("Carlton"));
            assertTrue("event H2", texts.contains("Members day"));
            assertTrue("player stats F8", texts.contains("Jack Smith"));
        } finally {
            server.stop();
        }
    }
}
