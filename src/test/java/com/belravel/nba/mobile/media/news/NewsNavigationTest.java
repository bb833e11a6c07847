/*
 * Opens the news article with id 12 against the news feed folder and checks its previous-story
 * card. The tests check that the card shows the earlier story's title, that a click requests the
 * story with id 11, and that in the default configuration the card fills its parent's width. Each
 * test stops its feed server in finally.
 */
package com.belravel.nba.mobile.media.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsNavigationTest {

    /** The article hosts the navigation card with its feed's previous story; a tap opens that story. */
    @Test
    public void theArticlesPreviousStoryCardOpensThatStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/news").toURI()));
        try {
            // The article is chosen by the EXTRA_ID string extra, and the news feed folder must
            // serve both this story and the one before it.
            Activity screen = StartCommand.launch(new Intent(app, NewsActivity.class).putExtra(NewsActivity.EXTRA_ID, "12"));
            View card = screen.findViewById(R.id.previous_link);

            assertEquals("Saints win the derby", ((TextView) card.findViewById(R.id.story_title)).getText().toString());
            card.performClick();
            // Robolectric records the started intent instead of opening another activity, so the
            // check reads the id extra from that intent.
            assertEquals("11", shadowOf(screen).getNextStartedActivity().getStringExtra(NewsActivity.EXTRA_ID));
        } finally {
            server.stop();
        }
    }

    /** On a phone the navigation holds only the previous story's card, which spans the navigation's width. */
    @Test
    public void onAPhoneThePreviousStoryCardSpansTheNavigation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/news").toURI()));
        try {
            Activity screen = StartCommand.launch(new Intent(app, NewsActivity.class).putExtra(NewsActivity.EXTRA_ID, "12"));
            View card = screen.findViewById(R.id.previous_link);

            // Equal laid-out widths show that the card takes the whole row of its parent.
            assertEquals(((View) card.getParent()).getWidth(), card.getWidth());
        } finally {
            server.stop();
        }
    }
}
