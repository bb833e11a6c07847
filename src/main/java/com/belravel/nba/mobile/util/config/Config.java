/*
 * Global static settings. initUrlsAndId stores the app id and the app's feed and cards servers,
 * initLeagueUrlMap stores the feed server of each league, and loadContextConfig records the
 * application context and display facts, then calls loadStaticConfig to derive every service URL
 * from the current server. The URL getters read the chosen environment through UrlSettingsManager
 * only once a context is stored; before that they use the league or app URLs. The app-type checks
 * all test prefixes of APP_ID.
 */
package com.belravel.nba.mobile.util.config;

import android.content.Context;
import android.util.DisplayMetrics;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings: which app and league it is, its servers (by league, or the environment
 * chosen in the settings) and the switches the screens read.
 */
public class Config extends BaseConfig {
    /**
     * Environment id that always sends getBaseUrl to the environment's own address.
     */
    public static final String TEST_ENVIRONMENT = "TEST";

    /**
     * Set by loadContextConfig from the smallest screen width.
     */
    public static boolean isTABLET = false;
    public static boolean CANNED = false;
    public static boolean useHomeTeamOnLeft = false;
    public static boolean USE_TITLE_BAR_LOGO = false;
    public static boolean USE_CARDS_MEDIA_OPTIONS = true;
    public static boolean USE_HERO_PLAYER = false;
    public static boolean readMediaOverlayDisable = false;
    public static int RESOURCE_VERSION = 1;

    /**
     * The app's own feed server, set by initUrlsAndId; the URLs derived from it start empty until
     * loadStaticConfig fills them.
     */
    public static String BASE_URL = "";
    public static String SIGN_ON_URL = "";
    public static String BASE_CONFIG_URL = "";
    public static String MEDIA_URL = "";
    public static String WEATHER_URL = "";
    public static String PROMOTIONS_URL = "";
    public static String PROMOTIONS_OFFERS_URL = "";
    public static String PICKS_URL = "";
    public static String JERSEY_URL = "";
    public static String DIGITAL_COLLECTIBLES_URL = "";
    public static String EXCLUSIVE_CARRIER = "";

    /**
     * Filled only through initLeagueUrlMap, which replaces every entry.
     */
    private static final Map<String, String> leagueUrls = new HashMap<>();
    /**
     * An application context, not an Activity, so the static reference holds no screen; null until
     * loadContextConfig runs.
     */
    private static Context appContext;
    /** The cards server the app's resources name (the chosen environment may stand in for it). */
    private static String ownCardsUrl = "";

    /** The app id and its card and feed servers, from the app's resources. */
    public static void initUrlsAndId(String appId, String cardsUrl, String baseUrl, boolean modeSwitcher) {
        initAppId(appId);
        // cardsBaseUrl is set again by loadStaticConfig, which may swap in the environment's
        // server; ownCardsUrl keeps the value from the resources so every reload starts from it.
        cardsBaseUrl = cardsUrl;
        ownCardsUrl = cardsUrl;
        BASE_URL = baseUrl;
    }

    /** The feed server of each league (and league app id) the app shows. */
    public static void initLeagueUrlMap(HashMap<String, String> urls) {
        // Clearing first means a league left out of the new map no longer resolves; the entries
        // are copied, so later changes to the map passed in are not seen.
        leagueUrls.clear();
        leagueUrls.putAll(urls);
    }

    /**
     * The servers under the app's feed server (sign-on, config, media, weather, promotions, picks,
     * jersey, collectibles) and the cards server; while the TEST environment is chosen, all of them
     * are under its address. Run when the application class loads, with the context, and when an
     * environment is chosen.
     */
    public static void loadStaticConfig() {
        UrlSettingsManager settings = UrlSettingsManager.getInstance();
        // Both servers are worked out from BASE_URL and ownCardsUrl, never from earlier results,
        // so calling this again after an environment change does not stack changes; each service
        // then appends its suffix, so a base X gives X/SSO, X/Config and so on.
        String base = settings.serverUrl(appContext, BASE_URL);
        cardsBaseUrl = settings.serverUrl(appContext, ownCardsUrl);
        SIGN_ON_URL = base + "/SSO";
        BASE_CONFIG_URL = base + "/Config";
        MEDIA_URL = base + "/Media";
        WEATHER_URL = base + "/Weather";
        PROMOTIONS_URL = base + "/Promotions";
        PROMOTIONS_OFFERS_URL = base + "/Promotions/Offers";
        PICKS_URL = base + "/Picks";
        JERSEY_URL = base + "/Jersey";
        DIGITAL_COLLECTIBLES_URL = base + "/Collectibles";
    }

    /** Settings that depend on the device and the app's resources. */
    public static void loadContextConfig(Context context) {
        // Stored before loadStaticConfig runs, so its server lookups have a context.
        appContext = context.getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DISPLAY_WIDTH = metrics.widthPixels;
        DISPLAY_DPI = metrics.densityDpi;
        DISPLAY_DENSITY_FACTOR = metrics.density;
        // smallestScreenWidthDp does not change with orientation, so a device at 600 dp or more
        // counts as a tablet either way.
        isTABLET = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        loadStaticConfig();
    }

    /** The league whose data is shown: AFLW for the AFLW app, else AFL. */
    public static String getCurrentOverrideLeague() {
        // The AFLW prefix is tested first, so an AFLW id is never taken as AFL; every other app
        // id, including non-AFL apps, gets AFL.
        return APP_ID.startsWith("AFLW") ? "AFLW" : "AFL";
    }

    public static String getBaseUrl() {
        return getBaseUrl(getCurrentOverrideLeague());
    }

    /**
     * The feed server for {@code league}: the chosen environment's in the TEST environment or when
     * a custom endpoint is saved for it, else the league's own, else the app's.
     */
    public static String getBaseUrl(String league) {
        // Without a context, before loadContextConfig, no environment is read and the league
        // lookup decides.
        Environment environment = appContext == null ? null
                : UrlSettingsManager.getInstance().getCurrentEnvironment(appContext);
        // An environment with id TEST returns its baseUrl for every league; any other environment
        // does so only when an override is saved under its id.
        if (environment != null && (TEST_ENVIRONMENT.equals(environment.id)
                || UrlSettingsManager.getInstance().hasBaseUrlOverride(appContext, environment.id))) {
            return environment.baseUrl;
        }
        // A null league, or one not in the map, falls back to BASE_URL.
        String url = league == null ? null : leagueUrls.get(league);
        return url != null ? url : BASE_URL;
    }

    private static boolean appIdStartsWith(String prefix) {
        return APP_ID.startsWith(prefix);
    }

    /**
     * AFLW ids also start with AFL, so isAFLApp is true for both apps; isAFLWApp tells them apart.
     */
    public static boolean isAFLApp() { return appIdStartsWith("AFL"); }
    public static boolean isAFLWApp() { return appIdStartsWith("AFLW"); }
    public static boolean isNetballApp() { return appIdStartsWith("NETBALL"); }
    /**
     * The underscore keeps NBAD ids from matching; isNBAFeature covers both.
     */
    public static boolean isNBAApp() { return appIdStartsWith("NBA_"); }
    public static boolean isNBADLeagueApp() { return appIdStartsWith("NBAD"); }
    public static boolean isNBAFeature() { return isNBAApp() || isNBADLeagueApp(); }
    public static boolean isWNBAApp() { return appIdStartsWith("WNBA"); }
    public static boolean isNHLApp() { return appIdStartsWith("NHL"); }
    public static boolean isAHLApp() { return appIdStartsWith("AHL"); }
    public static boolean isNFLApp() { return appIdStartsWith("NFL"); }
    public static boolean isNBLApp() { return appIdStartsWith("NBL"); }
    public static boolean isNRLApp() { return appIdStartsWith("NRL"); }
    public static boolean isNCAAApp() { return appIdStartsWith("NCAA"); }
    public static boolean isMLSApp() { return appIdStartsWith("MLS"); }
    public static boolean isCFLApp() { return appIdStartsWith("CFL"); }
    public static boolean isBigEastApp() { return appIdStartsWith("BIGEAST"); }

    /** The home screen is the card feed for the AFL apps. */
    public static boolean isCardsStyleApp() { return isAFLApp() || isNetballApp(); }
}
