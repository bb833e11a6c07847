/*
 * Shared helper of the loading screens. It builds the feed URL, fetches it with GET and parses the
 * body into a Node, then builds the screen's data class from that node by reflection. observe
 * chains these steps: it runs them on the io scheduler and delivers the result on the main thread.
 */
package com.belravel.common.android.loading;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.lang.reflect.Constructor;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The loading bases' feed request: base URL + path + id (+ query parameters), fetched and parsed into a Node. */
final class FeedRequest {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private FeedRequest() {
    }

    /**
     * A null path or id counts as empty, so url("/Teams/", null) gives the base URL followed by
     * "/Teams/".
     */
    static String url(String path, String id) {
        return Config.getBaseUrl() + (path == null ? "" : path) + (id == null ? "" : id);
    }

    /** The feed's root node, or null when the request fails or the answer is not XML. */
    static Node load(String url, Map<String, String> parameters) {
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null,
                null, parameters, true, true, ConnectionFactory.USE_OS_PARAM);
        // Any failed response gives null, which load and require pass on to their callers.
        if (!connection.successfulResponse()) {
            DLog.v("FeedRequest", "failed " + connection.code + " " + url);
            return null;
        }
        // A body that is not XML also ends as null, as the method's contract says.
        return NodeFactory.nodeFromBytes(connection.data);
    }

    /** Builds the screen's data object through its public {@code T(Node)} constructor. */
    static <T> T build(Class<T> clazz, Node node) {
        try {
            // getConstructor finds only a public constructor taking a Node, so the data class
            // needs exactly that constructor.
            Constructor<T> constructor = clazz.getConstructor(Node.class);
            return constructor.newInstance(node);
        } catch (ReflectiveOperationException e) {
            // Covers a missing constructor, an abstract class and an exception thrown inside the
            // constructor, because all of these are ReflectiveOperationExceptions.
            throw new IllegalStateException("cannot build " + clazz.getName(), e);
        }
    }

    /** As {@link #load}, failing when there is no feed. */
    static Node require(String url, Map<String, String> parameters) {
        // Turns the null from load into an exception, so in observe a failed fetch reaches the
        // subscriber's error handler.
        Node node = load(url, parameters);
        if (node == null) {
            throw new IllegalStateException("no feed at " + url);
        }
        return node;
    }

    /** The Rx loading bases' load: the feed at path + id, fetched and built into a {@code T} off the main thread, delivered on it. */
    static <T> Observable<T> observe(Class<T> clazz, Observable<String> path, Observable<String> id,
            Observable<Map<String, String>> parameters) {
        // zip pairs the first path, id and parameter map emitted, then the second of each, and so
        // on. With the default just observables it makes exactly one request. Fetching, parsing
        // and building all run on an io thread.
        return Observable.zip(path, id, parameters, (p, i, params) -> build(clazz, require(url(p, i), params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
