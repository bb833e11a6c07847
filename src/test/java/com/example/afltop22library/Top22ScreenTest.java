package com.example.afltop22library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The squad selection screen opened by its link, with the feed stand-in serving the service. */
@RunWith(RobolectricTestRunner.class)
public class Top22ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> posted = new ArrayList<>();
    private FeedServer server;

    @Before
    public void serve() throws Exception {
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds-top22").toURI()));
        Top22Activity.splashAlreadyShown = true;
        Top22Activity.introDialogBoxAlreadyShown = false;
        // Records the bodies the screen posts.
        client(OkConnectionFactory.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().body() != null) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                posted.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            }
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void stop() throws Exception {
        client(null);
        server.stop();
    }

    /** The link opens the screen with its title and the splash, which goes after five seconds; then the grid. */
    @Test
    public void theLinkShowsTheSplashOnceThenTheGrid() throws Exception {
        Top22Activity.splashAlreadyShown = false;
        Activity screen = open();

        assertEquals(Top22Activity.class, screen.getClass());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.top22_splash).getVisibility());
        List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Squad of the Round") && texts.contains("Defence") && texts.contains("Full Forward"));
        Thread.sleep(5000);
        StartCommand.settle();
        assertEquals(View.GONE, screen.findViewById(R.id.top22_splash).getVisibility());
        assertEquals(View.GONE, open().findViewById(R.id.top22_splash).getVisibility());
    }

    /** The grid shows the intro, the earlier pick, the status message, the prompts and the fields the game asks for. */
    @Test
    public void theGridShowsTheGameAndTheEarlierSubmission() throws Exception {
        Activity screen = open();

        assertEquals("Round 1 Top 22", dialogTitle());
        assertEquals("Ann Able", ((TextView) cell(screen, 1).findViewById(R.id.player_name)).getText().toString());
        List<String> texts = StartCommand.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Your squad is saved") && texts.contains("Enter your details to go in the draw")
                && texts.contains("Send me club news") && texts.contains("Half Back"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.name).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.email).getVisibility());
    }

    /** A tap on a position lists its players but the one chosen already; a tap on a name fills the cell. */
    @Test
    public void thePickerFillsAPosition() throws Exception {
        Activity screen = open();

        assertEquals(List.of("Ben Bell", "Cal Cole"), picker(screen, 2));
        pick(screen, "Ben Bell");
        assertEquals(View.GONE, screen.findViewById(R.id.players_recyclerView).getVisibility());
        assertEquals("Ben Bell", ((TextView) cell(screen, 2).findViewById(R.id.player_name)).getText().toString());
    }

    /** A player chosen in another section, or for the position itself, is not offered again. */
    @Test
    public void thePickerLeavesOutPlayersChosenAnywhere() throws Exception {
        Activity screen = open();
        picker(screen, 4);
        pick(screen, "Cal Cole");

        assertEquals(List.of("Ben Bell"), picker(screen, 1));
    }

    /** Submit with a position unfilled asks for it; a full form is posted finalized and the server's message shows. */
    @Test
    public void submitPostsAFullFormAndShowsTheMessage() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("Please make all selections before you submit!", dialogTitle());

        fill(screen);
        screen.findViewById(R.id.submit_button).performClick();
        StartCommand.settle();

        assertEquals("Thanks! Your squad is in.", dialogTitle());
        JSONObject body = body("/V1/Top22/game/submit/EVT1");
        assertTrue(body.getBoolean("Finalize"));
        assertEquals("Sam", body.getString("Name"));
        assertEquals(3, body.getJSONArray("Items").length());
    }

    /** The checks: visible fields filled, then the terms accepted when the game requires them; nothing is posted before. */
    @Test
    public void submitChecksTheFieldsAndTheTerms() throws Exception {
        Activity screen = open();
        fill(screen);
        ((EditText) screen.findViewById(R.id.name)).setText("");
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("Please enter your name and hit submit!", dialogTitle());

        ((EditText) screen.findViewById(R.id.name)).setText("Sam");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(false);
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("Please accept the Terms and Conditions and hit submit!", dialogTitle());
        StartCommand.settle();
        assertTrue(posted.toString(), posted.stream().noneMatch(p -> p.contains("/game/submit/")));
    }

    /** Save posts the picks so far, not finalized. */
    @Test
    public void savePostsThePicksNotFinalized() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.save_button).performClick();
        StartCommand.settle();

        JSONObject body = body("/V1/Top22/game/submit/EVT1");
        assertFalse(body.getBoolean("Finalize"));
        assertEquals("{\"LayoutItemUUID\":\"P1\",\"PlayerUUID\":\"A1\"}", body.getJSONArray("Items").get(0).toString());
    }

    /** Each extra button shows once and opens its link through the app's router. */
    @Test
    public void anExtraButtonOpensItsLink() throws Exception {
        Activity screen = open();
        List<String> texts = StartCommand.texts(screen.findViewById(R.id.submission_layout));
        assertEquals(1, texts.stream().filter("Leaders"::equals).count());
        ViewGroup buttons = screen.findViewById(R.id.submission_layout);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();

        assertEquals(LeadersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** With sharing enabled the share area shows, the image is stored, and a button shares it through the file provider. */
    @Test
    public void theShareButtonsShareTheImage() throws Exception {
        // A device has apps for a share and for a store link; the activity check asks for one.
        for (Intent intent : new Intent[] { new Intent(Intent.ACTION_SEND).setType("image/*"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")) }) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "other.app";
            info.activityInfo.name = "other.app.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        Activity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.share_area).getVisibility());
        assertTrue(new File(app.getFilesDir(), "Top22.jpg").isFile());

        screen.findViewById(R.id.twitter_button).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.afltop22library.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        screen.findViewById(R.id.fb_button).performClick();
        assertEquals("market://details?id=com.facebook.katana", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** A ticket is good only until its expiry (epoch milliseconds); an empty or unreadable one is expired. */
    @Test
    public void aTicketIsValidUntilItsExpiry() {
        long now = System.currentTimeMillis();
        assertTrue(Top22MainFragment.isSessionValid("T", String.valueOf(now + 60000)));
        assertFalse(Top22MainFragment.isSessionValid("T", String.valueOf(now - 60000)));
        assertFalse(Top22MainFragment.isSessionValid("", String.valueOf(now + 60000)));
        assertFalse(Top22MainFragment.isSessionValid("T", "tomorrow"));
    }

    /** A ticket request that fails takes the spinner away. */
    @Test
    public void aFailedTicketRequestHidesTheSpinner() throws Exception {
        Activity screen = open("http://127.0.0.1:1/Top22");
        Field spinner = YinzMenuActivity.class.getDeclaredField("spinnerFrame");
        spinner.setAccessible(true);

        assertEquals(View.GONE, ((View) spinner.get(screen)).getVisibility());
    }

    /** A row that showed a chosen player, bound again for an open position, shows that position. */
    @Test
    public void aRowBoundAgainForAnOpenPositionShowsThePosition() throws Exception {
        Activity screen = open();
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        Top22ListAdapter.ViewHolder row = (Top22ListAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(1);
        ((Top22ListAdapter) grid.getAdapter()).onBindViewHolder(row, 2);

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.position_text).getVisibility());
    }

    /** A ticket request that keeps failing is started again three times, then no more. */
    @Test
    public void aFailingTicketRequestStopsAfterItsRetries() throws Exception {
        client(new OkHttpClient.Builder().addInterceptor(chain -> {
            posted.add(chain.request().url().encodedPath());
            throw new java.io.IOException("offline");
        }).build());
        new Top22Network().getTicket(app, "install-1");
        StartCommand.settle();
        StartCommand.settle();

        assertEquals(List.of("/ticket", "/ticket", "/ticket", "/ticket"), posted);
    }

    private Activity open() throws Exception {
        return open(app.getString(com.belravel.nba.mobileapp.R.string.test_base_url) + "/Top22");
    }

    private Activity open(String base) throws Exception {
        String link = "yc://feature/SQUAD_SELECTION?baseUrl=" + Uri.encode(base) + "&splashUrl="
                + Uri.encode(base + "/game/share/SUB1") + "&title=" + Uri.encode("Squad of the Round");
        return StartCommand.launch(YCUrlResolver.get().resolveUrl(link, app, URLResolver.LaunchType.DO_NOT_LAUNCH));
    }

    private static View cell(Activity screen, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the cell at {@code position} and returns the names the picker lists. */
    private static List<String> picker(Activity screen, int position) {
        cell(screen, position).findViewById(R.id.position_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return StartCommand.texts(screen.findViewById(R.id.players_recyclerView));
    }

    private static void pick(Activity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.players_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.player_name);
            if (row.getText().toString().equals(name)) {
                row.performClick();
            }
        }
    }

    /** Fills the two open positions, the name and the terms. */
    private static void fill(Activity screen) {
        picker(screen, 2);
        pick(screen, "Ben Bell");
        picker(screen, 4);
        pick(screen, "Dan Dale");
        ((EditText) screen.findViewById(R.id.name)).setText("Sam");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    private JSONObject body(String path) throws Exception {
        for (String post : posted) {
            if (post.startsWith(path + " ")) {
                return new JSONObject(post.substring(path.length() + 1));
            }
        }
        throw new AssertionError(path + " not posted: " + posted);
    }

    private static void client(OkHttpClient client) throws Exception {
        Field field = OkConnectionFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(null, client);
    }
}
