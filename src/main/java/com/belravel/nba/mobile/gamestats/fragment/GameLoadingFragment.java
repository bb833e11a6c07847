/*
 * Base class for match-centre sections that fetch one game's XML feed and draw it. The lifecycle
 * drives loading: onCreate takes the game id and builds the AutoupdateManager, onResume loads and
 * starts the timer, onPause stops it, and onDestroyView cancels any fetch still in flight. Each
 * load replaces the previous subscription, parses on an IO thread through loadWithNode, which must
 * store its result with setData, and then calls populate on the main thread. The loading flag is
 * shared by foreground and timer loads and lets timer ticks skip while a fetch is running.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A match-centre section that shows one game's feed. The game id comes from the "ARG_GAME_ID"
 * argument; while the fragment is resumed it fetches {@code Config.getBaseUrl()} + the string of
 * {@link #getLoadingPath()} + the game id off the main thread, hands the parsed feed to
 * {@link #loadWithNode(int, Node)} there (with the request type given to the constructor), then
 * calls {@link #populate(int)} on the main thread once the view exists. While
 * {@link #shouldAutoupdate()} holds, the feed is fetched again every
 * {@link AutoupdateManager#DEFAULT_PERIOD} until {@link #stopBackgroundRefresh()}.
 *
 * @param <T> the data the section is drawn from
 */
public abstract class GameLoadingFragment<T> extends Fragment {
    private static final String TAG = "GameLoadingFragment";
    public static final String ARG_GAME_ID = "ARG_GAME_ID";

    /** The request type this section loads; handed back to loadWithNode and populate. */
    private final int requestType;

    protected String mGameId;

    /**
     * Volatile because loadWithNode sets it on an IO thread while populate reads it on the main
     * thread.
     */
    private volatile T data;
    /**
     * Once set, it keeps onResume from restarting the timer for the rest of this instance's life.
     */
    private boolean backgroundRefreshStopped;
    /**
     * Set when a fetch starts and cleared when it ends, fails or the view is destroyed;
     * timer-driven loads skip while it is set.
     */
    private boolean loading;
    private Subscription subscription;
    private AutoupdateManager autoupdateManager;

    protected GameLoadingFragment(int requestType) {
        this.requestType = requestType;
    }

    /** String resource of the feed path (e.g. "/Game/BoxScore/"); the game id is appended. */
    protected abstract int getLoadingPath();

    /** Parses the feed of request type {@code type}; runs off the main thread. */
    protected abstract void loadWithNode(int type, Node node);

    /** Shows the data of request type {@code type}; runs on the main thread. */
    protected void populate(int type) {
    }

    protected T getData() {
        return data;
    }

    protected void setData(T data) {
        this.data = data;
    }

    public int getRequestType() {
        return requestType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An id already set on the instance wins over the argument; with neither, mGameId stays
        // null and getLoadingUrl appends nothing.
        if (TextUtils.isEmpty(mGameId) && getArguments() != null) {
            mGameId = getArguments().getString(ARG_GAME_ID);
        }
        // Timer ticks call load(true), the background variant, which gives way to a fetch already
        // in progress.
        autoupdateManager = new AutoupdateManager(() -> load(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches at once, whether or not the timer is then started.
        load(false);
        if (shouldAutoupdate() && !backgroundRefreshStopped) {
            autoupdateManager.start();
        }
    }

    @Override
    public void onPause() {
        // Stopping the timer does not cancel a fetch already started; that fetch may still
        // populate if the view remains.
        autoupdateManager.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing drops the callbacks of a fetch still running, and clearing loading lets
        // the next load start.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        loading = false;
        super.onDestroyView();
    }

    /** Whether the section refreshes itself while shown; true by default. */
    public boolean shouldAutoupdate() {
        return true;
    }

    /** Ends the periodic refresh for good (a finished game, for instance). */
    protected void stopBackgroundRefresh() {
        backgroundRefreshStopped = true;
        // The manager is null before onCreate; the flag alone then keeps onResume from starting
        // it.
        if (autoupdateManager != null) {
            autoupdateManager.stop();
        }
    }

    /** Fetches the feed again now. */
    public void refresh() {
        // A foreground load: unlike a timer tick it runs even while a fetch is in flight,
        // replacing that fetch.
        load(false);
    }

    /** Base URL + loading path + game id. */
    protected String getLoadingUrl() {
        int path = getLoadingPath();
        // A path of 0 adds nothing and a null game id adds nothing, so with neither set only the
        // base URL is fetched.
        return Config.getBaseUrl() + (path == 0 ? "" : getString(path)) + (mGameId == null ? "" : mGameId);
    }

    private void load(boolean background) {
        // Only background loads give way to a running fetch; a foreground load goes ahead and
        // cancels the old subscription below.
        if (loading && background) {
            return;
        }
        // getLoadingUrl calls getString, which needs the fragment attached, so a detached fragment
        // never fetches.
        if (!isAdded()) {
            return;
        }
        loading = true;
        final String url = getLoadingUrl();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Observable.fromCallable(() -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                    null, null, null, true, true, ConnectionFactory.USE_OS_PARAM);
            // A failed response or an unparseable body yields false, so populate is skipped and
            // the data already shown stays.
            if (!connection.successfulResponse()) {
                DLog.v(TAG, "failed " + connection.code + " " + url);
                return false;
            }
            Node node = NodeFactory.nodeFromBytes(connection.data);
            if (node == null) {
                return false;
            }
            // Runs on the IO thread; populate is skipped while getData() is null, so the subclass
            // must store its result through setData.
            loadWithNode(requestType, node);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    loading = false;
                    // The fragment may have been detached or its view destroyed during the fetch,
                    // and a section whose loadWithNode ignored this type has no data.
                    if (loaded && isAdded() && getView() != null && getData() != null) {
                        populate(requestType);
                    }
                }, error -> {
                    // The flag is cleared on error too, so a failed load does not block every
                    // later timer tick.
                    loading = false;
                    DLog.e(TAG, error);
                });
    }

    // analytics

    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMajorString() {
        int resource = getAnalyticsMajorResource();
        // Null when there is no resource or the fragment is detached, because getString needs a
        // context.
        return resource == 0 || !isAdded() ? null : getString(resource);
    }

    public String getAnalyticsMinorString() {
        return mGameId;
    }
}
