/*
 * Checks the Twitter screens against local feed servers built from test resources: the tweet list
 * and its tap-through, the TwitterKit account spinner, and the error dialog for an account type
 * the screen does not handle. A server from /feeds is started before each test and stopped after
 * it. The last test swaps it for one serving /twitter.
 */
package com.belravel.nba.mobile.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.afl.afl_stk.android.R;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.social.TwitterKitActivity;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;

import feedserver.FeedServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwitterScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FeedServer server;

    @Before
    public void startFeeds() throws Exception {
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
    }

    @After
    public void stopFeeds() {
        server.stop();
    }

    /** The Twitter screen lists the feed's tweets; a tap opens the tweet screen with that tweet. */
    @Test
    public void theTwitterScreenListsTheFeedsTweetsAndATapOpensOne() throws Exception {
        Activity screen = StartCommand.launch(new Intent(app, TwitterActivity.class));
        // The list is the content of the screen's frame (YinzMenuActivity.setContentView).
        ViewGroup frame = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The list is the frame's first child.
        ListView list = (ListView) frame.getChildAt(0);
        // The feed holds two tweets.
        assertEquals(2, list.getAdapter().getCount());

        // Position and id are both 1, meaning the second tweet. No row view is passed.
        list.performItemClick(null, 1, 1);
        Activity tweet = StartCommand.follow(screen);

        assertEquals(TweetActivity.class, tweet.getClass());
        // The tweet screen shows the text of the tweet that was tapped.
        assertTrue(StartCommand.texts(tweet.getWindow().getDecorView()).contains("Members training on Thursday"));
    }

    /** The TwitterKit screen puts the social feed's accounts in its spinner. */
    @Test
    public void theTwitterKitScreenListsTheFeedsAccounts() throws Exception {
        Activity screen = StartCommand.launch(new Intent(app, TwitterKitActivity.class));
        Spinner accounts = screen.findViewById(R.id.accounts_spinner);

        // One spinner entry per account, in feed order.
        assertEquals(2, accounts.getAdapter().getCount());
        assertEquals("Club", accounts.getAdapter().getItem(0));
        assertEquals("Players", accounts.getAdapter().getItem(1));
    }

    /** Choosing an account of a type the screen does not know shows the screen's error dialog. */
    @Test
    public void anAccountOfAnotherTypeShowsTheErrorDialog() throws Exception {
        // Stops the /feeds server first, because its replacement from /twitter is started the same
        // way.
        server.stop();
        // The /twitter feed's second account is of a type the screen does not handle.
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/twitter").toURI()));
        Activity screen = StartCommand.launch(new Intent(app, TwitterKitActivity.class));
        ((Spinner) screen.findViewById(R.id.accounts_spinner)).setSelection(1);
        // Settling runs the load the selection starts, and the dialog appears once that load
        // fails.
        StartCommand.settle();

        // Only the start of the dialog's message is checked.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("We are having problems loading content"));
    }
}
