/*
 * Fetches one feed for a screen on a fresh daemon thread. The URL is built on the calling thread
 * from the config base URL, the subclass's path resource and its id. The thread hands either UTF-8
 * text or the parsed XML root to the wrapper while still off the main thread. It then always posts
 * populateCallback to the main thread, so callers must treat shared data written in the load
 * callbacks as crossing threads.
 */
package com.belravel.common.android.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.nio.charset.StandardCharsets;

/**
 * Loads one feed for a screen outside its own loading: {@code Config.getBaseUrl()} + the
 * subclass's {@link #getLoadingPath()} string + {@link #getLoadingId()}. The answer is handed to
 * the wrapper on a background thread (parsed XML, or the raw text of a JSON feed), then
 * {@link LoadFunctionWrapper#populateCallback()} runs on the main thread.
 */
public abstract class DataLoader {

    /** Receives the loaded feed. */
    public interface LoadFunctionWrapper {
        /** Runs on the main thread once the load is done (successful or not). */
        void populateCallback();

        /** The raw text of a JSON feed (background thread). */
        void loadJSONCallback(String loadedJSON);

        /** The root node of an XML feed (background thread). */
        void loadCallback(Node loadedNode);
    }

    /** Identifies this loader among a screen's loaders. */
    protected final int loaderId;
    /**
     * Used to resolve the path string resource into text.
     */
    protected final Context context;
    /**
     * Bound to the main looper, so populateCallback always runs on the main thread whichever
     * thread loads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DataLoader(int loaderId, Context context) {
        this.loaderId = loaderId;
        this.context = context;
    }

    /** String resource holding the feed path, e.g. "/League/Players/". */
    protected abstract int getLoadingPath();

    /** Appended to the path; "" by default. */
    protected String getLoadingId() {
        return "";
    }

    /** Loads the feed in the background; {@code json} true hands over raw text instead of parsed XML. */
    public void dispatchLoad(final LoadFunctionWrapper wrapper, final boolean json) {
        final String url = Config.getBaseUrl() + context.getString(getLoadingPath()) + getLoadingId();
        // Each call starts its own thread, so repeated calls fetch in parallel and their callbacks
        // may arrive in any order.
        Thread thread = new Thread(() -> {
            Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null,
                    null, null, true, true, ConnectionFactory.USE_OS_PARAM);
            // A successful status with no body counts as a failure, so neither load callback runs.
            if (connection.successfulResponse() && connection.data != null) {
                if (json) {
                    wrapper.loadJSONCallback(new String(connection.data, StandardCharsets.UTF_8));
                } else {
                    // When the bytes do not parse as XML, the node is null and loadCallback is
                    // skipped without a log line.
                    Node node = NodeFactory.nodeFromBytes(connection.data);
                    if (node != null) {
                        wrapper.loadCallback(node);
                    }
                }
            } else {
                DLog.v("DataLoader", "Load " + loaderId + " failed (" + connection.code + "): " + url);
            }
            // Posted on success and failure alike, so the screen can always end its loading state.
            mainHandler.post(wrapper::populateCallback);
        }, "DataLoader-" + loaderId);
        // A daemon thread does not keep the process alive while a request is still pending.
        thread.setDaemon(true);
        thread.start();
    }
}
