/*
 * Covers the team screens reached through deep links for team 15: team stats, the ladder, the team
 * page and the screens its buttons and menu open. A feed server over the resources' feeds folder
 * is started before every test and stopped after it, and open resolves a link into an intent and
 * launches it. Screens opened by a click are taken through StartCommand.follow, and the assertions
 * search the texts gathered from a window's view tree. The favourite tests read the default shared
 * preferences directly.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.standings.AflStandingsActivity;
import com.belravel.nba.mobile.team.aflw.NetLeagueTeamActivity;
import com.belravel.nba.mobile.team.aflw.NetLeagueTeamSchedule;
import com.belravel.nba.mobile.team.aflw.SquadListActivity;
import com.belravel.nba.mobile.team.aflw.TeamFavoriteSingleton;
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

@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    /**
     * The preference key under which the team page keeps the favourite team's id; the tricode is
     * kept under a sibling key that the star test also checks.
     */
    private static final String FAVORITE_ID = "Home activity shared prefs favorite team id";

    /**
     * Set in startFeeds and used by open and by the preference lookups.
     */
    private Application app;
    private FeedServer server;

    @Before
    public void startFeeds() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
    }

    @After
    public void stopFeeds() {
        server.stop();
    }

    /**
     * Resolves the link to an intent, then launches it through StartCommand so the test holds the
     * resulting activity.
     */
    private Activity open(String link) throws Exception {
        return StartCommand.launch(YCUrlResolver.get().resolveUrl(link, app, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    private static List<String> texts(Activity screen) {
        return StartCommand.texts(screen.getWindow().getDecorView());
    }

    /** The team stats link opens the team stats screen with the team's ladder line and season averages. */
    @Test
    public void theTeamStatsLinkShowsTheTeamsStats() throws Exception {
        Activity screen = open("yc://feature/TEAM_STATS?id=15");

        assertEquals(AflTeamActivity.class, screen.getClass());
        List<String> texts = texts(screen);
        // The expected text joins the ladder position and the record with a middle dot.
        assertTrue(texts.toString(), texts.contains("3rd on the ladder \u00b7 12-4"));
        assertTrue(texts.contains("92.4"));
    }

    /** The team stats screen's ladder button opens the ladder, listing the clubs in ladder order. */
    @Test
    public void theLadderButtonShowsTheLadder() throws Exception {
        Activity team = open("yc://feature/TEAM_STATS?id=15");
        team.findViewById(R.id.ladder_button).performClick();
        Activity screen = StartCommand.follow(team);

        assertEquals(AflStandingsActivity.class, screen.getClass());
        List<String> texts = texts(screen);
        // An indexOf of -1 for the first club fails the check, and the first club must come before
        // the second to show ladder order.
        assertTrue(texts.toString(), texts.indexOf("Collingwood") >= 0 && texts.indexOf("Collingwood") < texts.indexOf("St Kilda"));
        assertTrue(texts.contains("52"));
    }

    /** The team link opens the team page with the team's name, division and stat grid. */
    @Test
    public void theTeamLinkShowsTheTeamPage() throws Exception {
        Activity screen = open("yc://feature/TEAM?id=15&tricode=STK");

        assertEquals(NetLeagueTeamActivity.class, screen.getClass());
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.contains("St Kilda"));
        assertTrue(texts.contains("AFL Premiership"));
        assertTrue(texts.contains("PA"));
    }

    /** The team page's star keeps the team as the favourite, and a second tap removes it. */
    @Test
    public void theStarKeepsAndRemovesTheFavouriteTeam() throws Exception {
        Activity screen = open("yc://feature/TEAM?id=15&tricode=STK");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // The menu click goes through the activity's options-item handling, the same path a tap on
        // the star takes.
        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        assertEquals("15", prefs.getString(FAVORITE_ID, null));
        assertEquals("STK", prefs.getString("Home activity shared prefs favorite team tricode", null));

        // A second click on the same item clears the stored id, and the favourite singleton then
        // reports null as well.
        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        assertFalse(prefs.contains(FAVORITE_ID));
        assertNull(TeamFavoriteSingleton.INSTANCE.getPrefsFavoriteTeamId(app));
    }

    /** A tap on the star before the team's data has loaded is ignored: the page stays and no favourite is kept. */
    @Test
    public void aStarTapBeforeTheTeamHasLoadedKeepsNoFavourite() throws Exception {
        // Team id 99 is used so that the page has no loaded team data when the star is clicked.
        Activity screen = open("yc://feature/TEAM?id=99&tricode=STK");

        shadowOf(screen).clickMenuItem(R.id.action_favorite);
        // The key must be absent, not merely empty, so a click with no data must write nothing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains(FAVORITE_ID));
    }

    /** The team page's roster button opens the team's players, as leaders by stat. */
    @Test
    public void theRosterButtonShowsTheTeamsPlayers() throws Exception {
        Activity team = open("yc://feature/TEAM?id=15&tricode=STK");
        // The roster button leads to LeadersActivity, as asserted below, rather than to a separate
        // roster screen.
        team.findViewById(R.id.button_team_activity_roster).performClick();
        Activity screen = StartCommand.follow(team);

        assertEquals(LeadersActivity.class, screen.getClass());
        assertTrue(texts(screen).toString(), texts(screen).contains("Max King"));
    }

    /** The team page's teams button opens the squad list with its sections from the team list feed. */
    @Test
    public void theTeamsButtonShowsTheSquadList() throws Exception {
        Activity team = open("yc://feature/TEAM?id=15&tricode=STK");
        // The teams action sits in the options menu, so it is clicked through the shadow rather
        // than found as a view.
        shadowOf(team).clickMenuItem(R.id.action_teams);
        Activity screen = StartCommand.follow(team);

        assertEquals(SquadListActivity.class, screen.getClass());
        assertTrue(texts(screen).toString(), texts(screen).contains("AFL Clubs"));
    }

    /** The team page's schedule button opens the team's schedule with its games. */
    @Test
    public void theScheduleButtonShowsTheTeamsGames() throws Exception {
        Activity team = open("yc://feature/TEAM?id=15&tricode=STK");
        // The schedule button opens NetLeagueTeamSchedule, and the venue name confirms that its
        // games loaded.
        team.findViewById(R.id.button_team_activity_schedule).performClick();
        Activity screen = StartCommand.follow(team);

        assertEquals(NetLeagueTeamSchedule.class, screen.getClass());
        assertTrue(texts(screen).toString(), texts(screen).contains("Marvel Stadium"));
    }
}
