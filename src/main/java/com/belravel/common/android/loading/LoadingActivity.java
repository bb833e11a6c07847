/*
 * A menu screen that loads one XML feed and shows it. refresh builds the URL and runs loadSync on
 * an io thread, and loadSync hands the parsed node to loadWithNode. Back on the main thread,
 * populate and populateTitlebar run only when a node arrived. Resume, the refresh button and the
 * AutoupdateManager all go through refresh, and a loading flag stops auto-updates from stacking up
 * behind a running load. The analytics helpers report page views, with the current tab as the
 * minor name.
 */
package com.belravel.common.android.loading;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobileapp.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen that shows one feed. After {@link #populateViews()}, and on resume while
 * {@link #loadRequired()}, it fetches {@link #getLoadingUrl()} off the main thread, hands the parsed
 * feed to {@link #loadWithNode(Node)} there, then calls {@link #populate()} on the main thread.
 * With {@link #shouldAutoupdate()} the feed is fetched again every {@link AutoupdateManager#DEFAULT_PERIOD}.
 */
public abstract class LoadingActivity extends YinzMenuActivity {

    /** Query parameter that names the selected group, for screens that page through groups. */
    protected String groupQueryParamName;
    /**
     * Created in onCreate; it is started on resume and stopped on pause.
     */
    private AutoupdateManager autoupdateManager;
    /**
     * True from the start of a refresh until its result or error arrives on the main thread.
     */
    private boolean loading;
    /**
     * Becomes true after the first load that delivered a feed, and from then on decides which
     * resume rule applies.
     */
    private boolean loadedOnce;
    /**
     * Set by registerTabChange and returned as the analytics minor string; null until a tab is
     * registered.
     */
    private String currentTab;
    /** The title bar's refresh button, for screens that use one. */
    protected View refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (usesRefreshButton()) {
            // The activity itself handles the click, so the button triggers onClick.
            refreshButton = titlebar.setRightIconButton(android.R.drawable.ic_popup_sync, this);
        }
        // Auto-updates refresh with no spinner and as background loads, so they yield to any load
        // that is already running.
        autoupdateManager = new AutoupdateManager(() -> refresh(false, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first successful load, only loadRequired decides; after it, either flag does.
        // With the default loadRequired of true, every resume reloads. A subclass returning false
        // for both never reloads on resume.
        if (!loadedOnce ? loadRequired() : (loadRequired() || shouldRefreshOnResume())) {
            refresh(true, false);
        }
        // Started on each resume and stopped in onPause, so auto-updates run only while the screen
        // is in front.
        if (shouldAutoupdate()) {
            autoupdateManager.start();
        }
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause, so no further timed refresh starts once the screen is
        // pausing.
        autoupdateManager.stop();
        super.onPause();
    }

    /** The feed path's string resource. */
    protected int getLoadingPath() {
        // 0 means no path, and the URL then becomes the base URL plus the loading id.
        return 0;
    }

    protected String getLoadingId() {
        return "";
    }

    /** Base URL + loading path + loading id. */
    protected String getLoadingUrl() {
        int path = getLoadingPath();
        // For example, path 0 with id "42" gives the base URL followed by "42".
        return FeedRequest.url(path == 0 ? "" : getString(path), getLoadingId());
    }

    /** Raw resource with the screen's canned feed, used instead of the network when {@link Config#CANNED}. */
    protected int getCannedLoadingId() {
        // 0 means the network is used even when canned feeds are on.
        return 0;
    }

    /** Parses the feed into the screen's data; runs off the main thread. */
    protected void loadWithNode(Node node) {
    }

    /** Shows the loaded data; runs on the main thread. */
    protected void populate() {
    }

    protected boolean loadRequired() {
        return true;
    }

    protected boolean shouldRefreshOnResume() {
        return false;
    }

    public boolean shouldAutoupdate() {
        return false;
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    protected boolean usesSimpleAnalytics() {
        return false;
    }

    /**
     * Fetches the feed again. {@code showSpinner} covers the screen while it loads; a
     * {@code background} refresh (auto-update) is skipped while another load is running.
     */
    protected void refresh(boolean showSpinner, boolean background) {
        // Only background loads give way to a running load. A refresh from resume or the button
        // starts even while another one runs.
        if (loading && background) {
            return;
        }
        loading = true;
        if (showSpinner) {
            showSpinner();
        }
        final String url = getLoadingUrl();
        // A one-element array lets the anonymous wrapper set a flag that the callable reads
        // afterwards. Both run on the same io thread, one after the other.
        final boolean[] loaded = new boolean[1];
        final LoadFunctionWrapper wrapper = new LoadFunctionWrapper() {
            @Override
            public void populateCallback() {
            }

            @Override
            public void loadJSONCallback(String loadedJSON) {
            }

            @Override
            public void loadCallback(Node loadedNode) {
                // A null node skips loadWithNode and leaves the flag false, so populate is not
                // called for this load.
                if (loadedNode != null) {
                    loadWithNode(loadedNode);
                    loaded[0] = true;
                }
            }
        };
        // loadSync and loadWithNode run on an io thread, and the flag comes back on the main
        // thread.
        Observable.fromCallable(() -> {
            loadSync(url, wrapper, false, false, true, true);
            return loaded[0];
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gotFeed -> {
                    // Cleared before the finishing check, so a screen that is closing still lets
                    // later loads through.
                    loading = false;
                    // Closing screens get no populate and no spinner change.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // When no feed arrived, the existing content stays on screen and only the
                    // spinner is hidden.
                    if (gotFeed) {
                        loadedOnce = true;
                        populate();
                        populateTitlebar();
                    }
                    hideSpinner();
                }, error -> {
                    loading = false;
                    DLog.e("LoadingActivity", error);
                    hideSpinner();
                });
    }

    /** Receives the feed that {@link #loadSync} fetched. */
    protected interface LoadFunctionWrapper extends DataLoader.LoadFunctionWrapper {
    }

    /**
     * Fetches {@code url} on the calling (background) thread and hands the parsed feed to
     * {@code wrapper}; with {@link Config#CANNED} the screen's canned raw feed is read instead.
     */
    protected void loadSync(String url, LoadFunctionWrapper wrapper, boolean editorOptions, boolean retry,
                            boolean postHideSpinner, boolean retriable) {
        // The canned resource is used only when Config.CANNED is on and the screen names a
        // resource.
        int canned = Config.CANNED ? getCannedLoadingId() : 0;
        Node node;
        try {
            // Resource, network and parse failures all end as a null node instead of an exception.
            node = canned != 0 ? NodeFactory.nodeFromBytes(readRaw(canned)) : FeedRequest.load(url, null);
        } catch (Exception e) {
            DLog.e("LoadingActivity", e);
            node = null;
        }
        // The wrapper is called even with null, and refresh's wrapper then ignores it.
        wrapper.loadCallback(node);
    }

    /** Tells the user that the server answered a request with an error; callable from any thread. */
    protected void serverError(Connection connection, boolean editorOptions, boolean retry) {
        // The message string is formatted with the response code, for example 503.
        final String message = getString(R.string.server_error_message, connection.code);
        // Posted to the UI thread, so background loads can call this method directly.
        runOnUiThread(() -> Popup.popup(this, getString(R.string.generic_error_title), message));
    }

    /** Shows the spinner from any thread. */
    protected void showLoadingSpinner() {
        postShowSpinner();
    }

    /** Refreshes the screen's ad banner; the screens here carry no banner of their own. */
    protected void updateAd() {
    }

    /** Tells analytics that the page's extra variables are ready; the page view is then reported with them. */
    protected void loadedAdobeExtraVarsReady() {
        // Without a tab change, the event is registered with the "page" type.
        loadedAdobeExtraVarsReady(false);
    }

    protected void loadedAdobeExtraVarsReady(boolean tabChange) {
        AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(),
                tabChange ? "tab" : "page");
    }

    private byte[] readRaw(int resource) throws Exception {
        // try-with-resources closes the raw stream even when a read throws.
        try (InputStream in = getResources().openRawResource(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A switch to another tab of the screen starts a new page view, with the tab as its minor name. */
    protected void registerTabChange(String tabName) {
        // Stored first, so getAnalyticsMinorString already returns the new tab.
        currentTab = tabName;
        // Ends any open page view before the new one starts, so each tab's view is timed on its
        // own.
        if (analyticsKeyPageView != null) {
            AnalyticsManager.endPageView(analyticsKeyPageView);
        }
        analyticsKeyPageView = AnalyticsManager.startPageView(getAnalyticsMajorString(), tabName, "", "");
    }

    @Override
    public String getAnalyticsMinorString() {
        return currentTab;
    }

    protected boolean isPortraitOrientation() {
        // Every orientation other than landscape counts as portrait, including an undefined one.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The analytics variables of the loaded page; none by default. */
    public HashMap<String, Object> getAdobeExtraVars() {
        // Returns a new empty map on each call, so callers may fill it without affecting later
        // calls.
        return new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        // Other clicks are ignored here. The null check keeps a null view from matching the
        // refresh button on screens that have none.
        if (v != null && v == refreshButton) {
            // The button always reloads with the spinner, as a foreground load.
            refresh(true, false);
        }
    }

    /** Extra analytics data of the loaded page; none by default. */
    public Object getAnalyticsExtraDataObject() {
        return null;
    }
}
