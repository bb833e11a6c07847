/*
 * Checks the player screen reached through a player deep link for id 101. The first test reads the
 * card's name, height and a percentage stat from the window's texts. The second stacks an empty
 * fragment over the player's fragment container, pops it and checks that the card shows again.
 * Both tests start feeds from the resources' feeds folder and stop them in finally.
 */
package com.belravel.nba.mobile.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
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
public class PlayerScreenTest {

    /** The player link opens the player screen, whose data-bound card shows the player's feed. */
    @Test
    public void thePlayerLinkShowsThePlayersCardAndStats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            // The resolver turns the deep link into an intent, and the test asserts below that the
            // intent opens AflPlayerActivity.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/PLAYER?id=101", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity screen = StartCommand.launch(intent);

            assertEquals(AflPlayerActivity.class, screen.getClass());
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            assertTrue(texts.contains("Jack Smith"));
            assertTrue(texts.contains("188cm"));
            assertTrue(texts.contains("75%"));
        } finally {
            server.stop();
        }
    }

    /** Back from a screen stacked over the player's card, the card shows again, not the "no player" pane. */
    @Test
    public void backToThePlayerShowsTheCardAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/PLAYER?id=101", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity screen = StartCommand.launch(intent);
            FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
            // Replacing the container's fragment and adding the transaction to the back stack lets
            // the later pop restore the player's fragment.
            fragments.beginTransaction().replace(R.id.afl_player_fragment_container, new Fragment()).addToBackStack(null).commit();
            // commit is asynchronous, so the pending transactions are run now; without this the
            // pop below would find nothing on the back stack.
            fragments.executePendingTransactions();
            fragments.popBackStackImmediate();
            // Called after the pop so that the assertions read the view tree only after queued
            // work has run.
            StartCommand.settle();

            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            assertTrue(texts.contains("Jack Smith"));
            // The no-player text is looked up from resources, so the check follows whatever the
            // string resource holds.
            assertFalse(texts.contains(screen.getString(R.string.players_no_player_selected)));
        } finally {
            server.stop();
        }
    }
}
