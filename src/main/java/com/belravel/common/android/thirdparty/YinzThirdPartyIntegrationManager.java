/*
 * Forwards page and action events to the application object when it implements
 * ThirdPartyAnalyticsInterface, but only once init has set a static flag. notifyAnalyticsListeners
 * builds the event name, flattens the extras into a list and calls the tracker. It catches and
 * logs any RuntimeException so it does not reach the calling screen.
 */
package com.belravel.common.android.thirdparty;

import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Hands analytics page events to the outside tracker of the app: after {@link #init()}, the
 * application receives them when it implements {@link ThirdPartyAnalyticsInterface}. (Apps call
 * init before their Application has finished starting, so the application is looked up when an
 * event is sent.)
 */
public class YinzThirdPartyIntegrationManager {

    /**
     * Volatile so a call to init on one thread is seen by events sent from another.
     */
    private static volatile boolean initialized;

    /** Turns forwarding to the application's tracker on. */
    public static void init() {
        initialized = true;
    }

    /**
     * Reports a page or action as "major:minor" (just "major" without a minor part); the extras,
     * if any, go along as alternating key and value entries, as the tracker reads them.
     */
    public static void notifyAnalyticsListeners(String major, String minor, Map<String, String> extras) {
        BaseApplication application = BaseApplication.getInstance();
        // Drops the event silently when not initialised, when there is no application or it has no
        // tracker, or when major is null or empty.
        if (!initialized || !(application instanceof ThirdPartyAnalyticsInterface) || major == null || major.isEmpty()) {
            return;
        }
        ThirdPartyAnalyticsInterface tracker = (ThirdPartyAnalyticsInterface) application;
        // For example, major "Home" with minor "News" gives "Home:News", and a null or empty minor
        // gives "Home".
        String event = minor == null || minor.isEmpty() ? major : major + ":" + minor;
        try {
            if (extras == null || extras.isEmpty()) {
                tracker.trackEvent(event);
            } else {
                ArrayList<String> values = new ArrayList<>();
                // Entries follow the map's iteration order, so {team=A} becomes [team, A].
                for (Map.Entry<String, String> extra : extras.entrySet()) {
                    values.add(extra.getKey());
                    values.add(extra.getValue());
                }
                tracker.trackEventWithExtras(event, values);
            }
        } catch (RuntimeException e) {
            DLog.e("Analytics tracker failed for " + event, e);
        }
    }
}
