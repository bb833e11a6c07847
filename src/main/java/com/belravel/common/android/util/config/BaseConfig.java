/*
 * Holds process-wide app settings as mutable static fields; the app id is set through initAppId,
 * and the cards server address and colour are only assignable within this package or from
 * subclasses.
 */
package com.belravel.common.android.util.config;

/** Settings every app of the framework shares: its id, the cards server, the display. */
public class BaseConfig {
    public static String APP_ID = "";
    public static boolean isFromPlayStore = false;
    public static boolean IN_MARKET_SPONSOR = false;
    public static int DISPLAY_WIDTH;
    public static int DISPLAY_DPI;
    /**
     * 1 keeps density-based arithmetic neutral until real display values are assigned.
     */
    public static float DISPLAY_DENSITY_FACTOR = 1f;

    protected static String cardsBaseUrl = "";
    protected static String primaryColor = "#000000";

    public static void initAppId(String appId) {
        // A null id is stored as "", so APP_ID is never null.
        APP_ID = appId == null ? "" : appId;
    }

    public static String getCardsBaseUrl() {
        return cardsBaseUrl;
    }

    /** The team's primary colour as "#rrggbb". */
    public static String getPrimaryColor() {
        return primaryColor;
    }
}
