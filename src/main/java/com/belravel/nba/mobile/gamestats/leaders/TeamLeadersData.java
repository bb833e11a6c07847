/*
 * The constructor starts the load at once. fromCallable fetches and parses on the io scheduler,
 * and the boolean result is delivered on the main thread, which marks the data loaded and calls
 * the listener. A failed or unparsable response is only logged, so the listener is not told and
 * isLoaded stays false. Callers should read leaders only after isLoaded or the callback, because
 * until then the list is empty.
 */
package com.belravel.nba.mobile.gamestats.leaders;

import android.app.Application;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A team's stat leaders for a team card, loaded as soon as the object is made from
 * {@code Config.getBaseUrl() + path + id}:
 * {@code <TeamLeaders><Leader Title Name Id ImageUrl StatLine/>*</TeamLeaders>}. When loaded, the
 * listener is told on the main thread with the key {@code path + id}.
 */
public class TeamLeadersData {
    private static final String TAG = "TeamLeadersData";

    public final String id;
    public final String path;
    /**
     * Volatile because the io thread writes it and the main thread reads it. The list is replaced
     * whole and starts empty, so readers never see null.
     */
    public volatile List<Leader> leaders = new ArrayList<>();
    private volatile boolean loaded;

    public TeamLeadersData(String id, String path, Application app, GameStatsCache.TeamLeadersListener listener) {
        this.id = id;
        this.path = path;
        final String url = Config.getBaseUrl() + path + id;
        // The subscription is not kept, so once started the load runs to its end.
        Observable.fromCallable(() -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET,
                    null, null, null, true, true, ConnectionFactory.USE_OS_PARAM);
            Node node = connection.successfulResponse() ? NodeFactory.nodeFromBytes(connection.data) : null;
            // A failed response, or a body that yields no node, gives false and leaves the empty
            // list in place.
            if (node == null) {
                return false;
            }
            List<Leader> parsed = new ArrayList<>();
            for (Node leader : node.getChildrenWithName("Leader")) {
                parsed.add(new Leader(leader));
            }
            // The leaders are parsed into a local list and swapped in only when complete, so a
            // reader never sees a half-filled list.
            leaders = parsed;
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    // loaded is set here on the main thread, after leaders was written on the io
                    // thread, so isLoaded true means the list is in place.
                    if (ok) {
                        loaded = true;
                        if (listener != null) {
                            // The key is the plain concatenation of path and id, the same text the
                            // URL ends with.
                            listener.onTeamLeadersLoaded(path + id, this);
                        }
                    } else {
                        DLog.v(TAG, "no leaders at " + url);
                    }
                }, error -> DLog.e(TAG, error));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The team's leader in one stat. */
    public static class Leader {
        public final String title;
        public final String name;
        public final String id;
        public final String imageUrl;
        public final String statLine;

        public Leader(Node node) {
            title = node.getAttributeWithName("Title");
            name = node.getAttributeWithName("Name");
            id = node.getAttributeWithName("Id");
            imageUrl = node.getAttributeWithName("ImageUrl");
            statLine = node.getAttributeWithName("StatLine");
        }
    }
}
