/*
 * Starts its request from the constructor, so each new instance hits the network once, and there
 * is no retry. The request runs on RxJava's io scheduler: it parses the node into BoxScoreData and
 * then into the subclass's extras. The loaded flag and the listener callback then follow on the
 * main thread. A failed or unparsable response is only logged, leaving allLoaded false and the
 * listener uncalled.
 */
package com.belravel.nba.mobile.gamestats;

import android.app.Application;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The stats a game card shows, loaded as soon as the object is made: the game's box score, plus
 * whatever else the sport adds through {@link #loadExtras(Node)}. When everything has loaded,
 * {@link #allLoaded()} turns true and the listener is told on the main thread.
 */
public abstract class GameStatsCardData {
    private static final String TAG = "GameStatsCardData";

    public final String gameId;
    protected final Application app;
    private final GameStatsCache.GameStatsListener listener;

    /** The game's box score; null until it has loaded. */
    public volatile BoxScoreData boxScore;
    /**
     * Written only on the main thread after the background work, so allLoaded can still be false
     * while boxScore is already set.
     */
    private volatile boolean loaded;

    private final Map<String, String> parameters;

    protected GameStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener) {
        // Each instance gets its own empty parameter map.
        this(gameId, app, listener, new HashMap<String, String>());
    }

    /** {@code parameters} are added to the box-score request as query parameters. */
    protected GameStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener,
                                Map<String, String> parameters) {
        this.gameId = gameId;
        this.app = app;
        this.listener = listener;
        this.parameters = parameters;
        // Called last so that gameId, app, listener and parameters are set before the background
        // work reads them; a subclass's own fields are set only after this constructor returns,
        // which loadExtras has to allow for.
        load();
    }

    /** True once every feed of the card has loaded. */
    public boolean allLoaded() {
        return loaded;
    }

    /** Reads sport-specific parts of the box-score feed; runs off the main thread. */
    protected void loadExtras(Node node) {
    }

    private void load() {
        // Plain concatenation: base B, path P and game id "123" give B + P + "123".
        final String url = Config.getBaseUrl() + app.getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE) + gameId;
        Observable.fromCallable(() -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                    null, null, parameters, true, true, ConnectionFactory.USE_OS_PARAM);
            if (!connection.successfulResponse()) {
                return false;
            }
            Node node = NodeFactory.nodeFromBytes(connection.data);
            if (node == null) {
                return false;
            }
            // Assigned before loadExtras, so extras code can rely on boxScore being set.
            boxScore = new BoxScoreData(node);
            // Runs on the io thread; an exception here reaches the error callback, leaving
            // boxScore set but loaded false.
            loadExtras(node);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (ok) {
                        // Set before the listener call, so the listener already sees allLoaded
                        // true.
                        loaded = true;
                        if (listener != null) {
                            listener.onGameStatsLoaded(gameId, this);
                        }
                    } else {
                        DLog.v(TAG, "no stats for game " + gameId);
                    }
                }, error -> DLog.e(TAG, error));
    }
}
