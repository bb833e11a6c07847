/*
 * Opens the standings tab screen against a feed folder that holds tabbed ladder data. It checks
 * the pager's tab count and the content of the page the screen opens on. The server is stopped in
 * finally.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
public class StandingsTabScreenTest {

    /** The standings tabs open on the feed's default category: the division ladder, the first of two tabs. */
    @Test
    public void theStandingsTabsShowTheDefaultCategorysLadder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds-ladder-tabs").toURI()));
        try {
            Activity screen = StartCommand.launch(new Intent(app, StandingsTabActivity.class));

            ViewPager pager = screen.findViewById(R.id.tab_segmented_viewpager);
            assertEquals(2, pager.getAdapter().getCount());
            // For a fragment pager adapter, instantiateItem returns the fragment already created
            // for that position, so requireView reads the page on screen rather than a new one.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            List<String> texts = StartCommand.texts(page.requireView());
            // The texts come only from the page's view, so names on the other tab cannot satisfy
            // the check.
            assertTrue(texts.toString(), texts.contains("Division A") && texts.contains("St Kilda"));
        } finally {
            server.stop();
        }
    }
}
