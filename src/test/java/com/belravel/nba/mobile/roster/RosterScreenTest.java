/*
 * Exercises the roster screen in a tall configuration. Before each test the feeds start and the
 * roster deep link is launched, and after each test the server stops, so every test begins on a
 * freshly opened roster. The sort tests click the segmented buttons and compare the order in which
 * three known names appear in the roster frame's texts.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class RosterScreenTest {

    private FeedServer server;
    /**
     * Set in openRoster and read by the tests and by order().
     */
    private Activity screen;

    @Before
    public void openRoster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        screen = StartCommand.launch(YCUrlResolver.get().resolveUrl("yc://feature/ROSTER", app, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    @After
    public void stopFeeds() {
        server.stop();
    }

    /** The names of the roster's players, in the order the list shows them. */
    private List<String> order() {
        // Runs the pending main-looper tasks so the list reflects the last click before its texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartCommand.texts(screen.findViewById(R.id.roster_frame));
        // Keeps only the three player names and preserves the list's order, removing every other
        // text such as positions; a name that appears twice is kept twice.
        texts.retainAll(List.of("Max King", "Tom Brown", "Sam Adams"));
        return texts;
    }

    /** The roster link opens the roster screen with the section and its players from the feed. */
    @Test
    public void theRosterLinkShowsTheRoster() throws Exception {
        assertEquals(SortRosterActivity.class, screen.getClass());
        List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Senior list"));
        assertTrue(texts.contains("Max King") && texts.contains("Forward"));
    }

    /** Sorting by number orders by jersey number (3, 12, 27), not by the text of the number. */
    @Test
    public void sortingByNumberListsThePlayersByNumber() throws Exception {
        // After the center button's order is checked, the left button is clicked to show that the
        // list reorders again.
        screen.findViewById(R.id.button_segmented_center).performClick();
        assertEquals(List.of("Sam Adams", "Tom Brown", "Max King"), order());

        screen.findViewById(R.id.button_segmented_left).performClick();
        assertEquals(List.of("Tom Brown", "Max King", "Sam Adams"), order());
    }
}
