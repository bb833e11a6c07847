/*
 * Drives the ticket library's screens end to end under Robolectric. Each test enters through the
 * app's TICKETEK link, and a local feed server started from the /feeds resources answers the
 * ticket API. Before each test the setup starts that server, rebuilds the library's process-wide
 * singletons and clears the barcode store, so no sign-in or barcode carries over. Signing in only
 * writes a user with a token to preferences. Screens are reached by following the intent each one
 * starts, and list rows are read as text only after the main looper has idled.
 */
package com.belravel.nba.mobile.ticketek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belravel.integrations.ticketeklibrary.R;
import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.elnevex.smartfile.ticketek.TicketekApplication;
import com.elnevex.smartfile.ticketek.constants.AppConstants;
import com.elnevex.smartfile.ticketek.db.DBClient;
import com.elnevex.smartfile.ticketek.db.models.MyBarcode;
import com.elnevex.smartfile.ticketek.db.models.User;
import com.elnevex.smartfile.ticketek.db.models.UserManager;
import com.elnevex.smartfile.ticketek.ui.activities.AddNewBarcodeActivity;
import com.elnevex.smartfile.ticketek.ui.activities.AuthenticationActivity;
import com.elnevex.smartfile.ticketek.ui.activities.BarcodeCaptureActivity;
import com.elnevex.smartfile.ticketek.ui.activities.DashboardActivity;
import com.elnevex.smartfile.ticketek.ui.activities.PurchaseWebviewActivity;
import com.elnevex.smartfile.ticketek.ui.activities.RegistrationWebviewActivity;
import com.elnevex.smartfile.ticketek.ui.activities.SplashActivity;
import com.elnevex.smartfile.ticketek.ui.activities.UpgradeBarcodeActivity;
import com.elnevex.smartfile.ticketek.ui.fragments.BarcodesFragment;
import com.elnevex.smartfile.ticketek.ui.fragments.FeaturesFragment;
import com.elnevex.smartfile.ticketek.ui.fragments.GamesFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The ticket library from the app's TICKETEK link, with the feed stand-in serving the ticket API. */
@RunWith(RobolectricTestRunner.class)
public class TicketekScreensTest {

    private Application app;
    /**
     * The server currently answering. One test stops it and starts a replacement, so the field is
     * reassigned.
     */
    private FeedServer server;
    private String apiUrl;

    @Before
    public void startFeeds() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StartCommand.startFeeds(app, new File(getClass().getResource("/feeds").toURI()));
        Uri test = Uri.parse(app.getString(com.afl.afl_stk.android.R.string.test_base_url));
        apiUrl = test.getScheme() + "://" + test.getAuthority() + "/Ticketek/";
        // The library keeps its singletons (and the context they were made with) for the process.
        UserManager.instance = null;
        // Both singletons are cleared before either is made again, so each is rebuilt on this
        // test's application.
        TicketekApplication.instance = null;
        TicketekApplication.getInstance(app);
        UserManager.getInstance(app);
        // Without this, barcodes saved in an earlier test would send purchase to the upgrade
        // screen and make the barcode list start non-empty.
        DBClient.getInstance().deleteAllBarcodes();
    }

    @After
    public void stopFeeds() {
        // Stops whichever server is current, including the replacement the games test starts
        // partway through.
        server.stop();
    }

    /** Opens the link from a screen, as the app's links are, and returns the screen the library starts. */
    private Activity openLink() throws Exception {
        // A plain host activity gives the resolver a screen to start from. The library's first
        // screen is then read from the intent the host starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The API url is encoded so its ':' and '/' characters stay inside the url parameter.
        YCUrlResolver.get().resolveUrl("yc://feature/TICKETEK?keyword=STK&showLogout=true&url=" + Uri.encode(apiUrl), host);
        // Follows the host's next started intent and returns the screen it opens.
        return StartCommand.follow(host);
    }

    private void signIn() {
        User user = new User();
        user.setToken("tok+en/1");
        // Signs in by writing a token-bearing user, with no sign-in request. The token contains
        // '+' and '/' so the purchase test can check that both are percent-encoded in the cookie.
        UserManager.getInstance(app).writeUserToPreferences(user);
    }

    /**
     * Searches every fragment the dashboard's support manager holds. All three pages are found
     * from a single dashboard, whichever one is showing.
     */
    private static <T extends Fragment> T page(Activity dashboard, Class<T> type) {
        for (Fragment f : ((FragmentActivity) dashboard).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test, giving the name of the page type that was not found.
        throw new AssertionError(type.getSimpleName());
    }

    private static List<String> texts(Fragment page) {
        // Runs pending main-thread work first, so adapter updates posted by a finished load are on
        // screen before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return StartCommand.texts(page.getView());
    }

    private static void click(Fragment page, int row, int id) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view_fragment_games_my_games_list);
        // A RecyclerView has no child rows until it is measured and laid out. A 1080 by 1920 size
        // gives it room for the first rows, so getChildAt(row) can find the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row index counts from the first laid-out child, which is the first item because the
        // list has not been scrolled.
        list.getChildAt(row).findViewById(id).performClick();
    }

    @Test
    public void theLinkOpensSignInWhenSignedOutAndTheDashboardWhenSignedIn() throws Exception {
        // With no stored user the link opens sign-in. After signIn, the same link opens the
        // dashboard.
        assertEquals(AuthenticationActivity.class, openLink().getClass());
        signIn();
        assertEquals(DashboardActivity.class, openLink().getClass());
    }

    @Test
    public void signInChecksTheEmailPostsTheFormAndOpensTheDashboard() throws Exception {
        Activity login = openLink();
        // The sign-up link opens a web screen loaded with the library's sign-up url, and this is
        // checked before the form is tried.
        login.findViewById(R.id.textview_fragment_login_signup).performClick();
        Activity signUp = StartCommand.follow(login);
        assertEquals(RegistrationWebviewActivity.class, signUp.getClass());
        assertEquals(AppConstants.USER_SIGNUP_URL, shadowOf((WebView) signUp.findViewById(R.id.webview_purchase_tickets)).getLastLoadedUrl());

        ((EditText) login.findViewById(R.id.editText_fragment_login_email)).setText("");
        // An empty email fails the field check, so the sign-in button leaves an error on the email
        // layout.
        login.findViewById(R.id.button_fragment_login_signin).performClick();
        assertEquals("Please enter your email address",
                ((TextInputLayout) login.findViewById(R.id.input_layout_fragment_login_email)).getError().toString());
        // Settling runs any queued work, so the null next activity shows that the failed check
        // stopped the flow before any request.
        StartCommand.settle();
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.editText_fragment_login_email)).setText("fan@club.example");
        ((EditText) login.findViewById(R.id.editText_fragment_login_password)).setText("Secret123");
        // A valid form posts the sign-in. The token read back below was never written by signIn
        // here, so it comes from the server's reply.
        login.findViewById(R.id.button_fragment_login_signin).performClick();
        StartCommand.settle();
        assertEquals(DashboardActivity.class, StartCommand.follow(login).getClass());
        assertEquals("tok+en/1", UserManager.getInstance(app).readUserFromPreferences().getToken());
    }

    @Test
    public void theDashboardShowsThreeTabsAndLogoutReturnsToSignIn() throws Exception {
        signIn();
        Activity dashboard = openLink();
        TabLayout tabs = dashboard.findViewById(R.id.my_sliding_tab);
        // The tab titles joined by spaces, in pager order.
        assertEquals("MY GAMES FEATURED MY BARCODES", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());

        // The settings item opens the more-options view that holds the logout entry.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        dashboard.findViewById(R.id.textview_dashboard_more_options_logout).performClick();
        assertEquals(AuthenticationActivity.class, StartCommand.follow(dashboard).getClass());
        // Logout clears the stored user as well as returning to sign-in.
        assertFalse(UserManager.getInstance(app).isUserLoggedIn());
    }

    /** A ticketed event shows once (two tickets match it, in any letter case), with the first ticket's seat. */
    @Test
    public void myGamesListsTicketedEventsWithTheirSeatAndTheErrorStates() throws Exception {
        signIn();
        GamesFragment games = page(openLink(), GamesFragment.class);
        List<String> rows = texts(games);
        // rows.toString() is the failure message, so a miscount prints every row that was read.
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Saints v Crows"));
        // The weekday, date, time and venue, plus the section, row and seat of the first matching
        // ticket.
        assertTrue(rows.containsAll(List.of("SAT", "14 MAR", "07:40 PM - Dome (DOM)", "SECTION: M12", "ROW: F", "SEAT: 7")));
        // An event with no matching ticket is left off this page.
        assertFalse(rows.contains("Saints v Lions"));

        SwipeRefreshLayout swipe = games.getView().findViewById(R.id.swiperefresh_fragment_games);
        // With the server stopped, the next refresh's request fails.
        server.stop();
        // Refreshing is set by hand so the later assert shows that the fragment clears it when the
        // load fails.
        swipe.setRefreshing(true);
        games.onRefresh();
        StartCommand.settle();
        assertTrue(texts(games).contains(app.getString(R.string.something_wrong)));
        assertFalse(swipe.isRefreshing());

        // The replacement runs on the old port because the library keeps the API url the link gave
        // it, and it serves /ticketek-no-games.
        server = FeedServer.start(new File(getClass().getResource("/ticketek-no-games").toURI()), server.getPort());
        games.onRefresh();
        StartCommand.settle();
        assertTrue(texts(games).contains(app.getString(R.string.no_games)));

        // With no active network, the no-internet message appears without any settling, so it is
        // shown during onRefresh itself.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        swipe.setRefreshing(true);
        games.onRefresh();
        assertTrue(texts(games).contains(app.getString(R.string.no_internet)));
        // The spinner is cleared on this path too, not only after a failed load.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void featuredListsAllProductsAndSearchesTheTypedQuery() throws Exception {
        signIn();
        Activity dashboard = openLink();
        FeaturesFragment featured = page(dashboard, FeaturesFragment.class);
        assertTrue(texts(featured).containsAll(List.of("Saints v Crows", "Saints v Lions")));
        // The info link on row 0 opens a dialog holding that product's description.
        click(featured, 0, R.id.textview_adapter_item_game_show_info);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Round 1 at the Dome", ((TextView) info.findViewById(android.R.id.message)).getText().toString().trim());
        RecyclerView list = featured.getView().findViewById(R.id.recycler_view_fragment_games_my_games_list);
        // With the feed's data, the show-tickets link is enabled on the first row and disabled on
        // the second.
        assertTrue(list.getChildAt(0).findViewById(R.id.textview_adapter_item_game_show_tickets).isEnabled());
        assertFalse(list.getChildAt(1).findViewById(R.id.textview_adapter_item_game_show_tickets).isEnabled());

        ((ViewPager) dashboard.findViewById(R.id.my_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.MenuItem search = ((Toolbar) dashboard.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("cup", true);
        // Submitting the query (true) starts a search request, and settling waits for its reply.
        StartCommand.settle();
        List<String> rows = texts(featured);
        // The search results replace the full list instead of being added to it.
        assertTrue(rows.toString(), rows.contains("Night Cup"));
        assertFalse(rows.contains("Saints v Crows"));
    }

    @Test
    public void closingTheSearchBringsBackTheFeaturedShowsOnRefresh() throws Exception {
        signIn();
        Activity dashboard = openLink();
        FeaturesFragment featured = page(dashboard, FeaturesFragment.class);
        ((ViewPager) dashboard.findViewById(R.id.my_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.MenuItem search = ((Toolbar) dashboard.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("cup", true);
        StartCommand.settle();
        assertTrue(texts(featured).contains("Night Cup"));

        search.getActionView().findViewById(R.id.search_close_btn).performClick();
        // The refresh after the search is closed must load all products again, not repeat the last
        // query.
        featured.onRefresh();
        StartCommand.settle();
        List<String> rows = texts(featured);
        assertTrue(rows.toString(), rows.containsAll(List.of("Saints v Crows", "Saints v Lions")));
        assertFalse(rows.contains("Night Cup"));
    }

    /** A refresh made while the last load still runs replaces it: each event shows once. */
    @Test
    public void aRefreshDuringALoadShowsEachEventOnce() throws Exception {
        signIn();
        Activity dashboard = openLink();
        StartCommand.settle();
        FeaturesFragment featured = page(dashboard, FeaturesFragment.class);
        GamesFragment games = page(dashboard, GamesFragment.class);
        // Two refreshes on each page, back to back and before settling, so the loads overlap.
        featured.onRefresh();
        featured.onRefresh();
        games.onRefresh();
        games.onRefresh();
        StartCommand.settle();
        // Two products, not four, because the second load replaced the first instead of adding to
        // its rows.
        assertEquals(2, ((RecyclerView) featured.getView().findViewById(R.id.recycler_view_fragment_games_my_games_list)).getAdapter().getItemCount());
        List<String> rows = texts(games);
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Saints v Crows"));
    }

    @Test
    public void purchaseOpensTheWebScreenWithTheTokenCookieOrTheUpgradeScreenFirst() throws Exception {
        signIn();
        Activity dashboard = openLink();
        GamesFragment games = page(dashboard, GamesFragment.class);
        // With no saved barcodes, purchase opens the web screen directly at the event's
        // performance path.
        click(games, 0, R.id.textview_adapter_item_game_show_purchase);
        Activity purchase = StartCommand.follow(dashboard);
        assertEquals(PurchaseWebviewActivity.class, purchase.getClass());
        assertTrue(shadowOf((WebView) purchase.findViewById(R.id.webview_purchase_tickets)).getLastLoadedUrl()
                .endsWith("/events/STK26R1/venues/DOM/performances/P1"));
        // The token is set as an X-Auth-Token cookie for the event host, percent-encoded: '+'
        // becomes %2B and '/' becomes %2F.
        assertEquals("X-Auth-Token=tok%2Ben%2F1", CookieManager.getInstance().getCookie("https://eventhost.example"));

        MyBarcode member = new MyBarcode();
        member.setName("Member");
        member.setBarcode(123456789L);
        // Once a barcode is saved, the same purchase link opens the upgrade screen first.
        DBClient.getInstance().saveNewBarcode(member);
        click(games, 0, R.id.textview_adapter_item_game_show_purchase);
        Activity upgrade = StartCommand.follow(dashboard);
        assertEquals(UpgradeBarcodeActivity.class, upgrade.getClass());
        // Selects the saved barcode, adds the selection, then confirms the dialog. Idling lets the
        // web screen be started.
        upgrade.findViewById(R.id.textview_adapter_item_barcode_upgrade_select).performClick();
        upgrade.findViewById(R.id.button_fragment_upgrade_barcode_add_selected_barcodes).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        purchase = StartCommand.follow(upgrade);
        assertTrue(shadowOf((WebView) purchase.findViewById(R.id.webview_purchase_tickets)).getLastLoadedUrl()
                .endsWith("entitlementpassword.aspx?sh=STK26R1&v=DOM&p=P1&ep=123456789"));
    }

    @Test
    public void barcodesAreAddedListedDeletedAndScanned() throws Exception {
        signIn();
        openLink();
        // openLink runs first so the library is set up from the link. This separate dashboard is
        // built under a controller so it can later be paused and resumed.
        ActivityController<DashboardActivity> controller =
                Robolectric.buildActivity(DashboardActivity.class, new Intent(app, DashboardActivity.class)).setup();
        Activity dashboard = controller.get();
        BarcodesFragment barcodes = page(dashboard, BarcodesFragment.class);
        View empty = barcodes.getView().findViewById(R.id.relative_layout_fragment_barcode_empty_list);
        assertEquals(View.VISIBLE, empty.getVisibility());

        barcodes.getView().findViewById(R.id.textview_fragment_barcode_enter_barcode).performClick();
        Activity add = StartCommand.follow(dashboard);
        assertEquals(AddNewBarcodeActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.editText_fragment_add_new_barcode_enter_barcode_name)).setText("Member");
        ((EditText) add.findViewById(R.id.editText_fragment_add_new_barcode_enter_barcode)).setText("123456789");
        add.findViewById(R.id.button_fragment_add_new_barcode).performClick();
        // Adding a barcode finishes the add screen.
        assertTrue(add.isFinishing());
        // Pausing and resuming the dashboard is what makes the barcodes page show the new row.
        controller.pause().resume();
        assertTrue(texts(barcodes).containsAll(List.of("Member", "Barcode Number: 123456789")));

        RecyclerView list = barcodes.getView().findViewById(R.id.recycler_view_fragment_barcodes_list);
        // The row's more-options control opens a panel whose delete entry removes that barcode.
        list.getChildAt(0).findViewById(R.id.linearlayout_adapter_item_more_options).performClick();
        barcodes.getView().findViewById(R.id.textview_fragment_barcode_delete_barcode).performClick();
        // Deleting the only barcode brings the empty view back.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        barcodes.getView().findViewById(R.id.textview_fragment_barcode_scan_barcode).performClick();
        // Camera permission is granted before the scan screen that the click started is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = StartCommand.follow(dashboard);
        assertEquals(BarcodeCaptureActivity.class, scan.getClass());
        // The JVM's module rules keep Robolectric's media player from reading the beep sound.
        Field beep = BarcodeCaptureActivity.class.getDeclaredField("beepManager");
        beep.setAccessible(true);
        ((BeepManager) beep.get(scan)).setBeepEnabled(false);
        // The result is fed through the screen's own callback, as a decoded scan would be, so no
        // camera is needed.
        Field callback = BarcodeCaptureActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scan)).barcodeResult(new BarcodeResult(new Result("987654321", null, null, BarcodeFormat.CODE_128), null));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(AddNewBarcodeActivity.class.getName(), next.getComponent().getClassName());
        // A scan opens the add screen, with the scanned code passed as text under
        // SCAN_BARCODE_CODE.
        assertEquals("987654321", next.getStringExtra(AppConstants.SCAN_BARCODE_CODE));
    }

    @Test
    public void theSplashRoutesAsTheLinkDoes() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time runs the splash's delay. With no stored user, it routes to
        // sign-in just as the link does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
