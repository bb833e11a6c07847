/*
 * Reads the club's Ticketmaster settings in the background and publishes them through a
 * BehaviorSubject, so late subscribers get the value already read. init stores the server path,
 * branding colour and fallback API key, then triggers load. load runs fetch on an io thread and
 * uses the loading flag and the subject's value to prevent parallel or repeated reads. A failed or
 * empty read leaves the subject without a value, so a later load tries again.
 */
package com.belravel.integrations.ticketmaster;

import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The club's Ticketmaster settings, read once from the config server
 * ({@code <configBaseUrl>/<configName>}, or under the TEST environment's base URL while TEST is
 * chosen; XML
 * {@code <TMConfig hostKey=".." teamName=".." apiKey=".." loginButton="createAccount|forgotPassword"
 * showTicketsScreen="true" logIntoSSO="true" useNewAccountManager="false"/>}), together with the
 * app's branding colour for the ticketing screens.
 */
public final class TMConfigManager {
    private static final String TAG = "TMConfigManager";

    /**
     * Holds the latest settings and replays them to new subscribers. It is never completed or
     * errored here, so subscribers simply wait until a value arrives.
     */
    private static final BehaviorSubject<TMConfig> CONFIG = BehaviorSubject.create();
    private static String configBaseUrl;
    private static String configName;
    private static int brandingColor;
    /**
     * Starts as "" and init turns null into "", so TMConfig always receives a non-null fallback.
     */
    private static String defaultApiKey = "";
    /**
     * True while a fetch is in flight; it is read and written under the class lock.
     */
    private static boolean loading;

    private TMConfigManager() {
    }

    /**
     * Sets where the Ticketmaster settings live and the branding colour, and starts reading them
     * in the background. {@code apiKey} is used when the config server names none.
     */
    public static synchronized void init(String configBaseUrl, String configName, int color, String apiKey) {
        TMConfigManager.configBaseUrl = configBaseUrl;
        TMConfigManager.configName = configName;
        brandingColor = color;
        defaultApiKey = apiKey == null ? "" : apiKey;
        load();
    }

    /** Starts reading the settings unless they are read or being read. */
    public static synchronized void load() {
        // Without a config name, init has not run, so calls made before init return here and
        // reading begins with init.
        if (loading || CONFIG.hasValue() || configName == null) {
            return;
        }
        loading = true;
        Observable.fromCallable(TMConfigManager::fetch)
                .subscribeOn(Schedulers.io())
                .subscribe(config -> {
                    synchronized (TMConfigManager.class) {
                        // The flag is cleared before publishing, so a null or failed result leaves
                        // load free to try again.
                        loading = false;
                    }
                    // A null result is not published, whether the server had no settings or the
                    // XML did not parse, so subscribers keep waiting.
                    if (config != null) {
                        CONFIG.onNext(config);
                    }
                }, error -> {
                    synchronized (TMConfigManager.class) {
                        loading = false;
                    }
                    DLog.e("Ticketmaster settings could not be read", error);
                });
    }

    /** The settings once read; null before (or when the config server has none). */
    public static TMConfig getConfig() {
        return CONFIG.getValue();
    }

    /** Emits the settings when they have been read. */
    public static Observable<TMConfig> getConfigObservable() {
        return CONFIG.asObservable();
    }

    public static int getBrandingColor() {
        return brandingColor;
    }

    private static TMConfig fetch() {
        // The server follows the environment chosen now, which may have changed since init.
        String server = UrlSettingsManager.getInstance().serverUrl(BaseApplication.getInstance(), configBaseUrl);
        // Trailing slashes are stripped before joining: server "host/tm//" and name "club.xml"
        // give "host/tm/club.xml".
        String configUrl = (server == null ? "" : server.replaceAll("/+$", "")) + "/" + configName;
        Connection connection = ConnectionFactory.getConnection(configUrl, ConnectionFactory.RequestMethod.GET,
                null, null, null, true, true, true);
        if (!connection.successfulResponse()) {
            DLog.v(TAG, "Ticketmaster settings not available (" + connection.code + "): " + configUrl);
            return null;
        }
        Node node = NodeFactory.nodeFromBytes(connection.data);
        return node == null ? null : new TMConfig(node, defaultApiKey);
    }

    /** The Ticketmaster settings of the club. */
    public static class TMConfig {
        public final String hostKey;
        public final String teamName;
        public final String apiKey;
        /** "createAccount" or "forgotPassword": the account option shown on the Ticketmaster login. */
        public final String loginButton;
        public final boolean showTicketsScreen;
        public final boolean logIntoSSO;
        public final boolean useNewAccountManager;

        TMConfig(Node root, String fallbackApiKey) {
            // The settings element may be the root itself or a direct child of another root. For
            // example, <Feed><TMConfig .../></Feed> uses the child, while a root named TMConfig,
            // or a root without such a child, is read as is.
            Node node = !"TMConfig".equalsIgnoreCase(root.name) && root.hasChildWithName("TMConfig")
                    ? root.getChildWithName("TMConfig") : root;
            hostKey = node.getAttributeWithName("hostKey").trim();
            teamName = node.getAttributeWithName("teamName").trim();
            String key = node.getAttributeWithName("apiKey").trim();
            // An empty or whitespace-only apiKey attribute falls back to the key given to init.
            apiKey = TextUtils.isEmpty(key) ? fallbackApiKey : key;
            loginButton = node.getAttributeWithName("loginButton").trim();
            showTicketsScreen = node.getBooleanAttributeWithName("showTicketsScreen");
            logIntoSSO = node.getBooleanAttributeWithName("logIntoSSO");
            useNewAccountManager = node.getBooleanAttributeWithName("useNewAccountManager");
        }

        /** Ticketmaster can be offered: the club has a host key. */
        public boolean isConfigured() {
            return !TextUtils.isEmpty(hostKey);
        }
    }
}
