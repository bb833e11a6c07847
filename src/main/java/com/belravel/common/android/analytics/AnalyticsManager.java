/*
 * Every report takes the same path: build a value object, log it when LOGGING is on, post it on
 * the named analytics bus, then notify third-party listeners with a small map of non-empty extras.
 * Page views also stay open in a synchronized map under a random key until endPageView removes
 * them and logs how long they lasted. The device ids come from two sources that share one
 * preferences file. One is a per-install UUID created on demand. The other is the advertising id,
 * fetched once per process on a daemon thread and cached both in memory and in preferences.
 */
package com.belravel.common.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Reports page views and user actions: each is posted on the "ANALYTICS_BUS" bus (the
 * application's handlers forward them to its trackers) and passed to the third-party analytics
 * listeners. Also gives the device's analytics identifiers.
 */
public class AnalyticsManager {

    /** Name of the bus analytics events are posted on. */
    private static final String ANALYTICS_BUS = "ANALYTICS_BUS";
    /** Logs every report when true. */
    public static boolean LOGGING = false;

    /**
     * One preferences file holds both ids, so renaming these keys loses the stored ids.
     */
    private static final String PREFS = "analytics_manager";
    private static final String PREF_USER_ID = "user_id";
    private static final String PREF_ADVERTISING_ID = "advertising_id";

    /**
     * Open page views by key, guarded by their own lock rather than the class lock used for the
     * ids.
     */
    private static final Map<String, PageView> OPEN_PAGE_VIEWS = new HashMap<>();
    private static String advertisingId;
    /**
     * The flag is set before the lookup starts, so at most one lookup thread runs per process,
     * even if that lookup fails.
     */
    private static boolean advertisingIdRequested;

    /** A random id made on first use and kept for the life of the install. */
    public static synchronized String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        // apply writes in the background, and the class lock keeps two first calls from creating
        // two different ids.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_USER_ID, id).apply();
        }
        return id;
    }

    /**
     * The device's advertising id, "" until known. The first call looks it up in the background
     * (Google Play services) and keeps it for later calls.
     */
    public static synchronized String getAdvertisingId() {
        final BaseApplication application = BaseApplication.getInstance();
        // Until the background lookup finishes, the value saved by an earlier run is returned, so
        // the first call after a restart can already return an id.
        if (advertisingId == null && application != null) {
            advertisingId = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_ADVERTISING_ID, null);
        }
        if (!advertisingIdRequested && application != null) {
            advertisingIdRequested = true;
            // The lookup blocks on Play services, so it runs off the calling thread; this call
            // returns the cached or saved value at once, and later calls see the result.
            Thread lookup = new Thread(() -> {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
                    // An id is stored only when ad tracking is not limited.
                    if (info != null && info.getId() != null && !info.isLimitAdTrackingEnabled()) {
                        synchronized (AnalyticsManager.class) {
                            advertisingId = info.getId();
                        }
                        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString(PREF_ADVERTISING_ID, info.getId()).apply();
                    } else if (info != null && info.isLimitAdTrackingEnabled()) {
                        // When the user limits ad tracking, the saved id is erased and the
                        // in-memory one cleared, so getAnalyticsId falls back to the install id.
                        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .remove(PREF_ADVERTISING_ID).apply();
                        synchronized (AnalyticsManager.class) {
                            advertisingId = null;
                        }
                    }
                } catch (Exception | LinkageError e) {
                    // LinkageError is caught too, so missing or mismatched Play services classes
                    // are only logged; the lookup is not retried.
                    DLog.e("Advertising id unavailable", e);
                }
            }, "AdvertisingId");
            // A daemon thread does not keep the process from exiting.
            lookup.setDaemon(true);
            lookup.start();
        }
        return advertisingId == null ? "" : advertisingId;
    }

    /** The id the device is reported under: the advertising id when known, else the install id. */
    public static String getAnalyticsId() {
        // With no advertising id yet, the empty result falls through to the install UUID; once the
        // lookup stores an id, later calls switch to it.
        String id = getAdvertisingId();
        if (id.isEmpty() && BaseApplication.getInstance() != null) {
            id = getUserId(BaseApplication.getInstance());
        }
        return id;
    }

    /** Reports an action of the given type on a screen; null parts are reported empty. */
    public static void registerAction(String typeMajor, String typeMinor, String resourceMajor, String resourceMinor) {
        AnalyticsAction action = new AnalyticsAction(typeMajor, typeMinor, resourceMajor, resourceMinor);
        DLog.v("Analytics", "action " + action, LOGGING);
        // The bus gets the whole action object, while listeners get only the screen names and the
        // extras.
        RxBus.getNamedInstance(ANALYTICS_BUS).post(action);
        YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(action.resourceMajor, action.resourceMinor,
                extras("action", action.typeMajor, "action_detail", action.typeMinor));
    }

    /** Reports a named event (e.g. a submitted tweet) on a screen. */
    public static void registerEvent(String resourceMajor, String resourceMinor, String event) {
        // The event name becomes the minor type, so listeners see it as action_detail.
        registerAction(AnalyticsAction.ActionType.EVENT.toString(), event, resourceMajor, resourceMinor);
    }

    /** Reports a tap on an inline ad. */
    public static void registerInlineClickEvent(String resourceMajor, String resourceMinor, String adId, String appId) {
        // The ad id travels as the minor type; the app id reaches only the listeners and the log.
        AnalyticsAction action = new AnalyticsAction("INLINE_AD_CLICK", adId, resourceMajor, resourceMinor);
        DLog.v("Analytics", "inline ad click " + action + " app " + appId, LOGGING);
        RxBus.getNamedInstance(ANALYTICS_BUS).post(action);
        YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(action.resourceMajor, action.resourceMinor,
                extras("ad_id", adId, "app_id", appId));
    }

    /**
     * Starts a page view and posts it; returns the key that ends it. The content id and type
     * describe the item shown, "" when the page has none.
     */
    public static String startPageView(String resourceMajor, String resourceMinor, String contentId, String contentType) {
        // A random key lets several views of the same screen be open at once without colliding.
        String key = UUID.randomUUID().toString();
        // The entry is stored before the start is announced, so the key is already valid when the
        // bus and the listeners hear of it.
        synchronized (OPEN_PAGE_VIEWS) {
            OPEN_PAGE_VIEWS.put(key, new PageView(resourceMajor, resourceMinor, System.currentTimeMillis()));
        }
        DLog.v("Analytics", "page view start " + resourceMajor + "/" + resourceMinor, LOGGING);
        RxBus.getNamedInstance(ANALYTICS_BUS).post(new AnalyticsPageViewStartEvent(resourceMajor, resourceMinor));
        YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(resourceMajor, resourceMinor,
                extras("content_id", contentId, "content_type", contentType));
        return key;
    }

    /** Ends the page view started under the key; unknown keys are ignored. */
    public static void endPageView(String key) {
        PageView view;
        synchronized (OPEN_PAGE_VIEWS) {
            // remove both finds and deletes the entry, so ending the same key twice logs only
            // once.
            view = key == null ? null : OPEN_PAGE_VIEWS.remove(key);
        }
        if (view != null) {
            // The duration is only logged; nothing is posted on the bus when a page view ends.
            DLog.v("Analytics", "page view end " + view.major + "/" + view.minor + " after "
                    + (System.currentTimeMillis() - view.start) + " ms", LOGGING);
        }
    }

    private static HashMap<String, String> extras(String key1, String value1, String key2, String value2) {
        HashMap<String, String> extras = new HashMap<>();
        // Null and empty values are left out, so extras("ad_id", "42", "app_id", null) gives
        // {ad_id=42}.
        if (value1 != null && !value1.isEmpty()) {
            extras.put(key1, value1);
        }
        if (value2 != null && !value2.isEmpty()) {
            extras.put(key2, value2);
        }
        return extras;
    }

    /**
     * Start data of an open page view, kept only for the log line written when the view ends.
     */
    private static final class PageView {
        final String major;
        final String minor;
        final long start;

        PageView(String major, String minor, long start) {
            this.major = major;
            this.minor = minor;
            this.start = start;
        }
    }
}
