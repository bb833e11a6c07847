/*
 * Drives the match centre, GameStatsTabActivity, under Robolectric against the /feeds fixtures
 * served by a FeedServer. One test reaches it through the AFL_TEAMS link; the others use open,
 * which builds the intent a game card would, with a game id and a starting tab. page then finds
 * that tab's fragment in the activity's fragment manager. Helpers read texts, table rows or the
 * game flow's score row from the fragment's view. In those fixtures game 200 is finished and 201
 * is coming, which decides grid versus preview. Every test stops its server in finally.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.gamestats.fragment.AflBoxPlayersTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflMatchFragment;
import com.belravel.nba.mobile.gamestats.gameflow.BaseGameFlowView;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {

    @Test
    public void theTeamsLinkOpensTheMatchCentreOnTheTeamListsOfTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedServer server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        try {
            // The link is resolved with the Application as context, and the returned intent is
            // launched as it is.
            Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/AFL_TEAMS?id=100", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
            Activity screen = StartCommand.launch(intent);

            assertEquals(GameStatsTabActivity.class, screen.getClass());
            List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
            // Both team names must appear, so both sides of the game were rendered.
            assertTrue(texts.contains("St Kilda") && texts.contains("Carlton"));
            // A player name from each side's list shows that the lists themselves loaded, not only
            // their headers.
            assertTrue(texts.contains("A Player"));
            assertTrue(texts.contains("B Back"));
        } finally {
            server.stop();
        }
    }

    /** The overview of a finished game shows the score grid: totals, full time first then the quarters, the result. */
    @Test
    public void theOverviewOfAFinishedGameShowsTheScoreGrid() throws Exception {
        FeedServer server = feeds();
        try {
            // The overview tab holds AflMatchFragment, and its root view contains both the grid
            // and the preview, of which only one is visible.
            View overview = page(open("200", GameStatsTabActivity.SELECTED_TYPE_OVERVIEW), AflMatchFragment.class).getView();

            // A finished game hides the preview; the coming-game test checks the opposite.
            assertEquals(View.GONE, overview.findViewById(R.id.score_grid_preview).getVisibility());
            List<String> grid = StartCommand.texts(overview.findViewById(R.id.score_grid));
            assertTrue(grid.containsAll(Arrays.asList("STK", "GEEL", "85", "12.13", "70", "10.10", "STK by 15")));
            List<String> periods = new ArrayList<>();
            ViewGroup table = overview.findViewById(R.id.score_grid_table);
            // Each row is flattened to its texts, so both the order of the rows and the order of
            // cells within a row are compared.
            for (int i = 0; i < table.getChildCount(); i++) {
                periods.add(StartCommand.texts(table.getChildAt(i)).toString());
            }
            // Each row reads home goals, home behinds, column label, away goals, away behinds; the
            // full-time row comes before Q1.
            assertEquals(Arrays.asList("[12, 13, FT, 10, 10]", "[3, 2, Q1, 2, 4]"), periods);
        } finally {
            server.stop();
        }
    }

    /** The overview of a coming game shows the preview card (venue, ladder positions, form) instead of the grid. */
    @Test
    public void theOverviewOfAComingGameShowsThePreviewCard() throws Exception {
        FeedServer server = feeds();
        try {
            View overview = page(open("201", GameStatsTabActivity.SELECTED_TYPE_OVERVIEW), AflMatchFragment.class).getView();

            // For a coming game the grid is hidden instead, and the preview carries venue, ladder
            // places and recent form.
            assertEquals(View.GONE, overview.findViewById(R.id.score_grid).getVisibility());
            List<String> preview = StartCommand.texts(overview.findViewById(R.id.score_grid_preview));
            assertTrue(preview.containsAll(Arrays.asList("STK", "GEEL", "MCG", "3rd", "1st", "W", "L")));
        } finally {
            server.stop();
        }
    }

    /** The player box score sorts by the tapped column header (numbers by value); a second tap turns the order round. */
    @Test
    public void tappingAColumnHeaderOfThePlayerBoxScoreReordersItsRows() throws Exception {
        FeedServer server = feeds();
        try {
            View players = page(open("200", GameStatsTabActivity.SELECTED_TYPE_BOX_SCORE), AflBoxPlayersTabFragment.class).getView();
            // This is the order the tab first shows, before any tap.
            assertEquals(Arrays.asList("C Ruck", "B Back", "A Player"), rowLabels(players));

            ((ViewGroup) table(players).getChildAt(0)).getChildAt(2).performClick();
            assertEquals(Arrays.asList("C Ruck", "A Player", "B Back"), rowLabels(players));
            ((ViewGroup) table(players).getChildAt(0)).getChildAt(2).performClick();
            // The second tap on the same header gives exactly the previous order reversed.
            assertEquals(Arrays.asList("B Back", "A Player", "C Ruck"), rowLabels(players));
        } finally {
            server.stop();
        }
    }

    /** Paging away from the player box score and back again shows its tables again, not a blank tab. */
    @Test
    public void thePlayerBoxScoreShowsAgainAfterPagingAwayAndBack() throws Exception {
        FeedServer server = feeds();
        try {
            Activity screen = open("200", GameStatsTabActivity.SELECTED_TYPE_BOX_SCORE);
            ViewPager pager = screen.findViewById(R.id.pager);
            // Remembers the box score page so the pager can come back to it after visiting the
            // last page.
            int boxScore = pager.getCurrentItem();
            // Jumps to the last page without animation, moving the box score page out of view;
            // settle then lets the change finish before the jump back.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            StartCommand.settle();
            pager.setCurrentItem(boxScore, false);
            StartCommand.settle();

            // The fragment is looked up again after returning, so the view checked is the one
            // showing now.
            View players = page(screen, AflBoxPlayersTabFragment.class).getView();
            assertEquals(View.VISIBLE, players.getVisibility());
            // The original order shows that the tables were rebuilt with their rows rather than
            // left blank.
            assertEquals(Arrays.asList("C Ruck", "B Back", "A Player"), rowLabels(players));
        } finally {
            server.stop();
        }
    }

    /** A touch on the game flow moves the cursor to the point under it and shows that point's score, the latest one too. */
    @Test
    public void touchingTheGameFlowShowsTheScoreAtTheCursor() throws Exception {
        FeedServer server = feeds();
        try {
            AflMatchFragment overview = page(open("200", GameStatsTabActivity.SELECTED_TYPE_OVERVIEW), AflMatchFragment.class);
            // The game flow is a child fragment inside game_flow_frame, so it is found through the
            // overview's child fragment manager, not the activity's.
            View flow = overview.getChildFragmentManager().findFragmentById(R.id.game_flow_frame).getView();
            BaseGameFlowView graph = flow.findViewById(R.id.game_flow_view);
            // Before any touch the cursor rests on the latest point, Q2 9:00.
            assertEquals(Arrays.asList("1.0.6", "Q2 9:00", "2.1.13"), scoreAtCursor(flow));

            // A touch at 45% of the plottable width lands on the Q1 5:00 point, and the score row
            // follows the cursor there.
            touch(graph, 0.45f);
            assertEquals(Arrays.asList("1.0.6", "Q1 5:00", "0.0.0"), scoreAtCursor(flow));
            assertEquals("Q1 5:00", graph.getCursor().getCurrentPoint().time);
            // The right edge selects the latest point again, so the last point can be reached by
            // touch.
            touch(graph, 1f);
            assertEquals(Arrays.asList("1.0.6", "Q2 9:00", "2.1.13"), scoreAtCursor(flow));
        } finally {
            server.stop();
        }
    }

    /** Taps the chart at {@code fraction} of its plottable width. */
    private static void touch(BaseGameFlowView graph, float fraction) {
        // x is in view coordinates: left padding plus the fraction of the plottable width; y is
        // the vertical middle, so the touch falls inside the chart.
        float x = graph.getPaddingLeft() + fraction * graph.getPlottableWidth();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place make a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, graph.getHeight() / 2f, 0);
            graph.dispatchTouchEvent(event);
            // Events from obtain come from a shared pool and are returned once dispatched.
            event.recycle();
        }
        // Runs the pending main-looper tasks so any posted update is applied before the score row
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home score, time and away score of the game flow's score row. */
    private static List<String> scoreAtCursor(View flow) {
        // The order of home score, time line, away score matches the expected lists in the test.
        return Arrays.asList(((TextView) flow.findViewById(R.id.home_score)).getText().toString(),
                ((TextView) flow.findViewById(R.id.game_flow_score_current_line)).getText().toString(),
                ((TextView) flow.findViewById(R.id.away_score)).getText().toString());
    }

    private static FeedServer feeds() throws Exception {
        return StartCommand.startFeeds(RuntimeEnvironment.getApplication(),
                new File(MatchCentreTest.class.getResource("/feeds").toURI()));
    }

    /** Opens the match centre as a game card does: the game id and the tab to show. */
    private static Activity open(String gameId, int type) throws Exception {
        // An explicit intent straight to the activity, bypassing the link resolver.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class);
        intent.putExtra(GameStatsTabActivity.EXTRA_GAME_ID, gameId);
        intent.putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, type);
        return StartCommand.launch(intent);
    }

    /**
     * Returns the first fragment of the given type among the activity's fragments; child fragments
     * are not searched, and if none is found the test fails with the type's name.
     */
    private static <T extends Fragment> T page(Activity screen, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** The rows of the All table (header first) of the player box score. */
    private static ViewGroup table(View players) {
        // combined_stats_frame's first child is the stats group, and its first child is the All
        // table; the tests depend on this nesting.
        ViewGroup statsGroup = (ViewGroup) ((ViewGroup) players.findViewById(R.id.combined_stats_frame)).getChildAt(0);
        return (ViewGroup) statsGroup.getChildAt(0);
    }

    /** The first cell of each data row of the All table. */
    private static List<String> rowLabels(View players) {
        ViewGroup table = table(players);
        List<String> out = new ArrayList<>();
        // Starts at 1 to skip the header row; cell 0 of each row holds the player's label.
        for (int i = 1; i < table.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) table.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }
}
