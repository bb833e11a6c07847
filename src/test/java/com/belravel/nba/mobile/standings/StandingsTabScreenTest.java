/*
 * Robolectric tests that start a local feed server from the feeds-ladder-tabs resource folder,
 * launch the standings tab screen and inspect its ViewPager, stopping the server in a finally
 * block. One test reads the page count and the texts of the current page's fragment. The other
 * calls loadWithNode on a background thread with a one-league document, forces a measure, drains
 * the main looper and expects one page.
 */
package com.belravel.nba.mobile.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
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
        // getResource returns null if the folder is missing from the test classpath, and this line
        // then throws before the try, so no server is left running.
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds-ladder-tabs").toURI()));
        try {
            Activity screen = StartCommand.launch(new Intent(app, StandingsTabActivity.class));

            ViewPager pager = screen.findViewById(R.id.tab_segmented_viewpager);
            assertEquals(2, pager.getAdapter().getCount());
            // instantiateItem for the current index hands back that page's fragment; requireView
            // then throws if the fragment's view has not been created yet.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            List<String> texts = StartCommand.texts(page.requireView());
            assertTrue(texts.toString(), texts.contains("Division A") && texts.contains("St Kilda"));
        } finally {
            server.stop();
        }
    }

    /** A reload parsed off the UI thread changes the tabs only on the UI thread, so the shown pager keeps laying out. */
    @Test
    public void aReloadOffTheUiThreadKeepsThePagerConsistent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds-ladder-tabs").toURI()));
        try {
            StandingsTabActivity screen = (StandingsTabActivity) StartCommand.launch(new Intent(app, StandingsTabActivity.class));
            ViewPager pager = screen.findViewById(R.id.tab_segmented_viewpager);
            Thread load = new Thread(() -> screen.loadWithNode(NodeFactory.nodeFromBytes(("<Standings DefaultCategory=\"L\"><Leagues><League Heading=\"Whole league\">"
                    + "<Header><Stat Value=\"CLUB\"/></Header></League></Leagues></Standings>").getBytes(StandardCharsets.UTF_8))));
            load.start();
            load.join();
            int exactly = View.MeasureSpec.EXACTLY;
            pager.requestLayout();
            // Measuring at the pager's current exact size makes it repopulate from its adapter; a
            // ViewPager throws IllegalStateException at this point if the adapter count changed
            // without notifyDataSetChanged being called.
            pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), exactly), View.MeasureSpec.makeMeasureSpec(pager.getHeight(), exactly));
            // Runs the tasks posted to the main looper, so any update handed to the UI thread is
            // applied before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The loaded document has one League element, so one tab is expected.
            assertEquals(1, pager.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }
}
