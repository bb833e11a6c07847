/*
 * Robolectric tests of the home card screens and their view holders. Some tests open a cards
 * screen through openCards, which builds a CARDS link from a path in the served feeds. They then
 * read the screen's texts or measure its views. Others inflate a single row layout and bind a
 * holder directly to a model parsed from inline XML, wrapped by row, so no feed is needed for the
 * data. Each test that starts a FeedServer stops it in finally.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD11ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7BViewHolder;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Home cards: the card layouts, the roster tile, the launcher's saved lists and empty sources. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeCardsTest {
    /**
     * JUnit makes a new test instance for each test method, so this field holds the Application
     * Robolectric set up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity openCards(String path) throws Exception {
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/CARDS?path=" + path, app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        return StartCommand.launch(intent);
    }

    private FeedServer feeds(String folder) throws Exception {
        // The folder is found on the classpath, and its files are what the cards' feeds receive.
        return StartCommand.startFeeds(app, new File(getClass().getResource(folder).toURI()));
    }

    /** The F36 tile shows the first player of the roster feed. */
    @Test
    public void theRosterTileShowsTheFeedsPlayer() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            List<String> texts = StartCommand.texts(openCards("/Cards/Tiles/").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Max") && texts.contains("King") && texts.contains("12"));
        } finally {
            server.stop();
        }
    }

    /** The F36 first name, painted white by its holder, lies over the player's image. */
    @Test
    public void theRosterTilesFirstNameLiesOverTheImage() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Tiles/");
            // getLocationInWindow fills x at index 0 and y at index 1; only y is compared.
            int[] name = new int[2];
            int[] image = new int[2];
            View first = screen.findViewById(R.id.card_player_first_name);
            View picture = screen.findViewById(R.id.card_player_image);
            first.getLocationInWindow(name);
            picture.getLocationInWindow(image);
            // The name's top and bottom must lie within the image's vertical span; for example, an
            // image at y 100 with height 200 and a name at y 250 with height 30 pass, since 250 ≥
            // 100 and 280 ≤ 300.
            assertTrue(name[1] >= image[1] && name[1] + first.getHeight() <= image[1] + picture.getHeight());
        } finally {
            server.stop();
        }
    }

    /** A player preset card (F3) on a player feed gives the player's stats, name and value. */
    @Test
    public void thePlayerStatsCardShowsTheStats() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            List<String> texts = StartCommand.texts(openCards("/Cards/Players/").getWindow().getDecorView());
            // The double space in "Kicks  12.1" must match the text as the card formats it.
            assertTrue(texts.toString(), texts.contains("Jack Smith") && texts.contains("Kicks  12.1"));
        } finally {
            server.stop();
        }
    }

    /** The CARDS list spans the screen, and an F9 row gives the opponent and the result room. */
    @Test
    public void theCardListAndTheLastGamesRowsHaveWidth() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Tiles/");
            View list = screen.findViewById(R.id.card_activity_recycler_view);
            // The list must be as wide as the window's decor view.
            assertEquals(screen.getWindow().getDecorView().getWidth(), list.getWidth());
            assertTrue(screen.findViewById(R.id.card_schedule_item_opponent_name).getWidth() > 0);
            // A zero width on either field would mean the row gave no room to the opponent or the
            // result.
            assertTrue(screen.findViewById(R.id.card_schedule_item_result).getWidth() > 0);
        } finally {
            server.stop();
        }
    }

    /** On the launcher a card whose source is missing leaves the list, and the saved media card shows the saved item. */
    @Test
    public void theLauncherShowsSavedMediaAndDropsAnEmptyCard() throws Exception {
        // Mode 0 is MODE_PRIVATE; the saved list holds one JSON item, which the saved media card
        // should show.
        app.getSharedPreferences("saved_media_cache", 0).edit()
                .putString("saved_media_list", "[{\"title\":\"Kept for later\"}]").commit();
        // This folder serves the launcher's feeds, where one card points at a source that is
        // missing.
        FeedServer server = feeds("/feeds-home");
        try {
            Activity screen = StartCommand.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            RecyclerView list = screen.findViewById(R.id.card_list_recycler_view);
            // Only one card remains: the card with the missing source is dropped, and the saved
            // media card stays.
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(StartCommand.texts(list).contains("Kept for later"));
        } finally {
            server.stop();
        }
    }

    /** A card of each repaired family shows its feed's values: a roster row, a stats card, a schedule card. */
    @Test
    public void cardsOfTheRepairedFamiliesShowTheirFeeds() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            List<String> texts = StartCommand.texts(openCards("/Cards/Repaired/").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Max King") && texts.contains("12  Forward"));
            assertTrue(texts.toString(), texts.contains("Team stats") && texts.contains("Disposals  354 - 300"));
            assertTrue(texts.toString(), texts.contains("Saints v Tigers"));
        } finally {
            server.stop();
        }
    }

    /** Under TEST the weather, promotions, survey and leaderboard cards reach the chosen server and show its answers. */
    @Test
    public void subsystemCardsShowTheirServersAnswersUnderTest() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            List<String> texts = StartCommand.texts(openCards("/Cards/Services/").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Moorabbin") && texts.contains("Sunny"));
            assertTrue(texts.toString(), texts.contains("Two for one pies"));
            assertTrue(texts.toString(), texts.contains("Rate the game day") && texts.contains("How was the food?"));
            assertTrue(texts.toString(), texts.contains("Alex") && texts.contains("42"));
        } finally {
            server.stop();
        }
    }

    /** Signed in, the picks card (after its POSTed ticket) and the seats card read the sign-on and promotions servers under TEST. */
    @Test
    public void signedInTheSeatsAndPicksCardsShowTheirServersAnswers() throws Exception {
        // A stored access ticket makes the cards act as signed in, so they call the servers that
        // require a user.
        app.getSharedPreferences("belravel account prefs", 0).edit().putString("access ticket", "t1").commit();
        FeedServer server = feeds("/feeds");
        try {
            List<String> texts = StartCommand.texts(openCards("/Cards/SignedIn/").getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Round 1 tips") && texts.contains("Scored"));
            assertTrue(texts.toString(), texts.contains("M12") && texts.contains("21"));
        } finally {
            server.stop();
        }
    }

    /**
     * View holders bind a ShadowCard, so the data is wrapped in one whose parent is a ShadowCard
     * around a Card built with null.
     */
    private static ShadowCard row(Object data) {
        return new ShadowCard(new ShadowCard(new Card(null)), data);
    }

    /**
     * The records text is put into both the Team and the Opponent elements; for example, "
     * Record=\"5-2\"" gives both teams a 5-2 record, while "" gives neither one.
     */
    private static ScheduleGame game(String records) {
        return new ScheduleGame(NodeFactory.nodeFromBytes(("<Game Id=\"g\" Home=\"true\" Type=\"S\"><Team Name=\"Saints\"" + records
                + "/><Opponent TriCode=\"RICH\" Name=\"Tigers\"" + records + "/><Date Timestamp=\"2024-03-21T19:30:00+11:00\"/><Tickets HasLink=\"false\"/><Sponsor/></Game>").getBytes(StandardCharsets.UTF_8)));
    }

    /** A reused D1 row bound to a game whose teams have no record shows no record, not the last game's. */
    @Test
    public void aReusedScheduleRowDropsTheLastGamesRecord() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Families/");
            // The row is inflated with no parent, so the holder can be built and bound outside a
            // RecyclerView.
            View view = LayoutInflater.from(screen).inflate(R.layout.card_schedule_d1, null);
            ScheduleD1ViewHolder holder = new ScheduleD1ViewHolder(view, null);
            holder.bind(row(game(" Record=\"5-2\"")));
            TextView record = view.findViewById(R.id.card_schedule_new_home_team_record);
            assertEquals("5-2", record.getText().toString());
            // The same holder and view are bound again, as a RecyclerView reuses a row, and the
            // record must be cleared, not kept from the first bind.
            holder.bind(row(game("")));
            assertEquals("", record.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A D1B row of a final box score that carries no scores binds and shows the teams. */
    @Test
    public void aFinalBoxScoreWithoutScoresBinds() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Families/");
            View view = LayoutInflater.from(screen).inflate(R.layout.card_schedule_d1, null);
            // State F marks a final box score, and neither team element carries a Score attribute.
            BoxScoreData boxScore = new BoxScoreData(NodeFactory.nodeFromBytes(("<BoxScore Id=\"100\" State=\"F\" IsHome=\"true\">"
                    + "<HomeTeam TriCode=\"STK\" Name=\"Saints\" FullName=\"Saints\"/><AwayTeam TriCode=\"CARL\" Name=\"Blues\" FullName=\"Blues\"/></BoxScore>").getBytes(StandardCharsets.UTF_8)));
            new ScheduleD1BViewHolder(view, null, null).bind(row(boxScore));
            String names = ((TextView) view.findViewById(R.id.card_schedule_new_home_team_name)).getText() + " "
                    + ((TextView) view.findViewById(R.id.card_schedule_new_away_team_name)).getText();
            // The joined names must include the away team, so binding went through to the team
            // names.
            assertTrue(names, names.contains("Blues"));
        } finally {
            server.stop();
        }
    }

    /** A D11 row of a finished game shows the final label in its header. */
    @Test
    public void aFinalGameRowShowsTheFinalLabel() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Families/");
            View view = LayoutInflater.from(screen).inflate(R.layout.card_schedule_d11, null);
            // A final box score with both scores set; the header must begin with the final label.
            BoxScoreData boxScore = new BoxScoreData(NodeFactory.nodeFromBytes(("<BoxScore Id=\"100\" State=\"F\"><Date Timestamp=\"2024-03-21T19:30:00+11:00\"/>"
                    + "<HomeTeam TriCode=\"STK\" Score=\"90\"/><AwayTeam TriCode=\"CARL\" Score=\"80\"/></BoxScore>").getBytes(StandardCharsets.UTF_8)));
            new ScheduleD11ViewHolder(view, null, null).bind(row(boxScore));
            String header = ((TextView) view.findViewById(R.id.card_schedule_header_text)).getText().toString();
            assertTrue(header, header.startsWith("FINAL"));
        } finally {
            server.stop();
        }
    }

    /** A D7B row whose headline button has neither a title nor an image binds and shows the button. */
    @Test
    public void aHeadlineButtonWithoutTitleOrImageBinds() throws Exception {
        FeedServer server = feeds("/feeds");
        try {
            Activity screen = openCards("/Cards/Families/");
            View view = LayoutInflater.from(screen).inflate(R.layout.card_schedule_d7, null);
            // The only headline button has a URL and no title or image.
            BoxScoreData boxScore = new BoxScoreData(NodeFactory.nodeFromBytes(("<BoxScore Id=\"100\" State=\"P\"><HomeTeam TriCode=\"STK\"/><AwayTeam TriCode=\"CARL\"/>"
                    + "<HeadlineButtons><Button><URL>http://127.0.0.1/x</URL></Button></HeadlineButtons></BoxScore>").getBytes(StandardCharsets.UTF_8)));
            new ScheduleD7BViewHolder(view, null).bind(row(boxScore));
            // Exactly one child in the button container shows that the button was added despite
            // the missing fields.
            assertEquals(1, ((ViewGroup) view.findViewById(R.id.card_schedule_new_buttons_container)).getChildCount());
        } finally {
            server.stop();
        }
    }
}
