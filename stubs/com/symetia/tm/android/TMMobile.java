// Stands in for the Symetia analytics SDK's TMMobile tracker (no registry serves it): page
// states are only logged, nothing is sent.
package com.symetia.tm.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.MediaSettings;

import java.util.Map;

public final class TMMobile {
    private static final String TAG = "TMMobile";

    private TMMobile() {
    }

    /** Sets the tracker up for one of the supported apps; only logged here. */
    public static void tmInitConfig(Context context, TMMobileSupportedApps app, String version, boolean enableTracking,
                                    boolean debugLogging) {
        Log.d(TAG, "init " + app + " " + version + (enableTracking ? "" : " (tracking off)"));
    }

    /** Records that the page {@code state} was shown, with optional context data. */
    public static void tmTrackState(String state, Map<String, ?> data) {
        Log.d(TAG, "state " + state + (data == null ? "" : " " + data));
    }

    /** Media settings of a video-on-demand session, for Adobe Media tracking. */
    public static MediaSettings tmConfigureVODTracking(String name, double length, String playerName, String playerId) {
        return MediaSettings.settingsWith(name, length, playerName, playerId);
    }

    /** Records that the activity was shown (lifecycle data); only logged here. */
    public static void tmCollectLifecycleData(Activity activity) {
        Log.d(TAG, "lifecycle " + (activity == null ? "" : activity.getClass().getSimpleName()));
    }

    /** A live stream started playing. */
    public static void tmLiveStreamTuneIn(String streamName) {
        Log.d(TAG, "live tune-in " + streamName);
    }

    /** A live stream is still playing. */
    public static void tmLiveStreamKeepLive(String streamName) {
        Log.d(TAG, "live keep-alive " + streamName);
    }

    /** A live stream stopped after {@code offset} seconds. */
    public static void tmLiveStreamTuneOut(String streamName, String offset) {
        Log.d(TAG, "live tune-out " + streamName + " at " + offset);
    }
}
