/*
 * Each public report maps to one Adobe action name and goes through track. track checks the
 * switch, builds a data map with the video name and, for on-demand reports, one time value, then
 * sends it. Live reports carry no time value.
 */
package com.belravel.common.android.analytics;

import com.adobe.mobile.Analytics;
import com.belravel.common.android.util.DLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports video playback to Adobe (Omniture) as tracked actions, for apps that turn it on
 * ({@link #OMNITURE_ENABLED}). Times and lengths are in milliseconds as the players give them.
 */
public class OmnitureManager {

    /** Whether playback is reported to Omniture; off unless the app turns it on at start. */
    public static boolean OMNITURE_ENABLED = false;

    public static void reportVideoStart(String title, long length) {
        track("video_start", title, "video.length", length);
    }

    public static void reportVideoPlay(String title, long playhead) {
        track("video_play", title, "video.playhead", playhead);
    }

    public static void reportVideoStop(String title, long playhead) {
        track("video_stop", title, "video.playhead", playhead);
    }

    public static void reportVideoEnd(String title, long length) {
        track("video_complete", title, "video.length", length);
    }

    public static void reportLiveVideoStartEvent(String title) {
        track("live_video_start", title, null, 0);
    }

    public static void reportLiveVideoStopEvent(String title) {
        track("live_video_stop", title, null, 0);
    }

    private static void track(String action, String title, String timeKey, long millis) {
        if (!OMNITURE_ENABLED) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // A null title is sent as an empty name, so the map always has video.name.
        data.put("video.name", title == null ? "" : title);
        if (timeKey != null) {
            // Milliseconds become whole seconds by integer division, so 90500 ms is sent as 90.
            data.put(timeKey, millis / 1000);
        }
        try {
            // Runtime failures from the library are logged and dropped, so a failed report never
            // reaches the playback code.
            Analytics.trackAction(action, data);
        } catch (RuntimeException e) {
            DLog.e("Omniture report failed: " + action, e);
        }
    }
}
