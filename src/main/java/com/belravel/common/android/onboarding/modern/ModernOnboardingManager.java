/*
 * Loads onboarding pages on a background thread and answers the launch check from the pages in
 * memory once that load ends or a wait runs out. A CountDownLatch links the two: refresh always
 * counts it down, and hasOnBoardingPagesToShow waits on it. Pages come first from the kept copy of
 * the last good feed, then from the fresh feed. The shown state is a set of id#version keys in
 * SharedPreferences, which markPageShown adds to.
 */
package com.belravel.common.android.onboarding.modern;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.subjects.BehaviorSubject;

/**
 * Keeps the onboarding pages the config server lists and remembers which of them this user has
 * already seen, so the app knows at launch whether any page is due.
 * <p>
 * Feed: {@code <configBaseUrl>/Onboarding} (the TEST environment's base URL while TEST is
 * chosen), XML
 * <pre>
 * &lt;Onboarding&gt;
 *   &lt;Page id="welcome" version="1" title="Welcome" buttonText="Next" ycUrl="yc://feature/CARDS?path=..."&gt;
 *     &lt;Description&gt;...&lt;/Description&gt;
 *   &lt;/Page&gt;
 * &lt;/Onboarding&gt;
 * </pre>
 * A page is due until it has been shown once in its current version. The launch check waits a
 * short while for the feed; when it cannot be read (in time), the pages of the last feed that was
 * read are used; with none, no page is due.
 */
public class ModernOnboardingManager implements OnboardingConfig {
    private static final String TAG = "ModernOnboardingManager";

    /** Path of the onboarding feed under the config server's base URL. */
    public static final String FEED_PATH = "/Onboarding";

    private static final String PREFS_NAME = "modern onboarding prefs";
    private static final String PREF_SHOWN_PAGES = "modern onboarding shown pages";
    private static final String PREF_LAST_FEED = "modern onboarding last feed";

    /** Longest time the launch check waits for the feed when no earlier feed is kept. */
    private static final long FEED_WAIT_MILLIS = 5000;
    /** Longest time it waits for a fresh feed when an earlier one is kept. */
    private static final long FEED_WAIT_CACHED_MILLIS = 1000;

    /**
     * A BehaviorSubject replays the latest manager to new subscribers, so code subscribing after
     * init still gets it; a second init replaces it.
     */
    private static final BehaviorSubject<ModernOnboardingManager> INSTANCE = BehaviorSubject.create();

    private final SharedPreferences prefs;
    private final String feedUrl;
    /**
     * Released once by the first refresh, whether it succeeds or not; later refreshes leave it at
     * zero.
     */
    private final CountDownLatch firstLoad = new CountDownLatch(1);
    /**
     * Volatile because the loader thread replaces the list while the launch check reads it on
     * another thread. The list is replaced whole, never changed in place.
     */
    private volatile List<OnboardingPage> pages = Collections.emptyList();
    private final boolean hasKeptFeed;

    private ModernOnboardingManager(Context context, String configBaseUrl) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String server = UrlSettingsManager.getInstance().serverUrl(context, configBaseUrl);
        // Trailing slashes are stripped, so "base/" and "base" both give "base/Onboarding".
        feedUrl = (server == null ? "" : server.replaceAll("/+$", "")) + FEED_PATH;
        String lastFeed = prefs.getString(PREF_LAST_FEED, null);
        // Also decides how long the launch check waits, since kept pages can already answer it.
        hasKeptFeed = !TextUtils.isEmpty(lastFeed);
        if (hasKeptFeed) {
            // Pages from the last good feed are available at once, before any request returns.
            pages = parsePages(NodeFactory.nodeFromBytes(lastFeed.getBytes()));
        }
    }

    /** Creates the manager for the app and starts reading the onboarding feed in the background. */
    public static void init(Context context, String configBaseUrl) {
        final ModernOnboardingManager manager = new ModernOnboardingManager(context, configBaseUrl);
        INSTANCE.onNext(manager);
        // Each init starts its own load thread for its own manager.
        Thread loader = new Thread(manager::refresh, "onboarding-feed");
        loader.setDaemon(true);
        loader.start();
    }

    /** Holds the manager once {@link #init} has run ({@code getValue()} is null before). */
    public static BehaviorSubject<ModernOnboardingManager> getInstance() {
        return INSTANCE;
    }

    /** Reads the onboarding feed; keeps the previous pages when the request fails. */
    public void refresh() {
        try {
            // Sent with the shared default headers, the default parameters and the os flag.
            Connection connection = ConnectionFactory.getConnection(feedUrl, ConnectionFactory.RequestMethod.GET,
                    null, null, null, true, true, true);
            if (connection.successfulResponse()) {
                Node root = NodeFactory.nodeFromBytes(connection.data);
                if (root != null) {
                    pages = parsePages(root);
                    // Only a body that parsed is kept, so a garbled answer never replaces the kept
                    // copy.
                    prefs.edit().putString(PREF_LAST_FEED, new String(connection.data)).apply();
                }
            } else {
                DLog.v(TAG, "Onboarding feed not available (" + connection.code + "): " + feedUrl);
            }
        } catch (RuntimeException e) {
            DLog.e("Onboarding feed could not be read: " + feedUrl, e);
        } finally {
            // In finally so that a waiting launch check is freed as soon as the load ends, not
            // only after its timeout.
            firstLoad.countDown();
        }
    }

    @Override
    public boolean hasOnBoardingPagesToShow() {
        // Blocks the calling thread for up to 1 s with a kept feed or 5 s without one. On timeout
        // it answers from the pages loaded so far, which may be none.
        awaitFirstLoad();
        return !getPagesToShow().isEmpty();
    }

    /** The pages not yet shown in their current version, in feed order. */
    public List<OnboardingPage> getPagesToShow() {
        Set<String> shown = prefs.getStringSet(PREF_SHOWN_PAGES, Collections.<String>emptySet());
        List<OnboardingPage> due = new ArrayList<>();
        for (OnboardingPage page : pages) {
            // The key is id#version, e.g. "welcome#1". Once that page is shown, republishing it as
            // version 2 makes "welcome#2" due again.
            if (!shown.contains(page.key())) {
                due.add(page);
            }
        }
        return due;
    }

    /** Records that the user has seen {@code page}, so it is not due again until its version changes. */
    public void markPageShown(OnboardingPage page) {
        // Copied because the set SharedPreferences returns must not be modified; saving a new set
        // also makes the change persist.
        Set<String> shown = new HashSet<>(prefs.getStringSet(PREF_SHOWN_PAGES, Collections.<String>emptySet()));
        shown.add(page.key());
        prefs.edit().putStringSet(PREF_SHOWN_PAGES, shown).apply();
    }

    private void awaitFirstLoad() {
        try {
            firstLoad.await(hasKeptFeed ? FEED_WAIT_CACHED_MILLIS : FEED_WAIT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and answers with the pages in memory.
            Thread.currentThread().interrupt();
        }
    }

    private static List<OnboardingPage> parsePages(Node root) {
        List<OnboardingPage> list = new ArrayList<>();
        if (root == null) {
            return list;
        }
        for (Node pageNode : root.getChildrenWithName("Page")) {
            OnboardingPage page = new OnboardingPage(pageNode);
            // Pages without an id are dropped.
            if (!TextUtils.isEmpty(page.id)) {
                list.add(page);
            }
        }
        return list;
    }

    /** One onboarding page: a link to the screen shown as the page, or a title and text. */
    public static class OnboardingPage implements Serializable {
        public final String id;
        public final String version;
        public final String title;
        public final String description;
        public final String buttonText;
        public final String ycUrl;

        public OnboardingPage(Node node) {
            id = node.getAttributeWithName("id");
            version = node.getAttributeWithName("version");
            title = node.getAttributeWithName("title");
            buttonText = node.getAttributeWithName("buttonText");
            ycUrl = node.getAttributeWithName("ycUrl");
            description = node.getTextForChild("Description");
        }

        String key() {
            return id + "#" + version;
        }
    }
}
