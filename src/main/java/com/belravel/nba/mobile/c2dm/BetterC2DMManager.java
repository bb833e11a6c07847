/*
 * Static-only push account state. The device id lives both in memory and in private
 * SharedPreferences, the registration flag only in preferences, and the tag list in a volatile
 * field that loadTags fills once. Server calls go to the configured base URL plus "/Push" plus a
 * path. Tag reads block the calling thread. Tag updates run on an RxJava io worker, and their
 * results are posted to a main-thread Handler. This class only reads the registered flag.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.util.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The device's push-notification account with the app's push server ({@code <base>/Push/...}):
 * the device id the server knows this install by, whether the device is registered, and the
 * notification tags (topics) it follows. Tags are read from the server off the main thread and
 * kept for the screens that ask on the main thread.
 */
public final class BetterC2DMManager {
    private static final String TAG = "BetterC2DMManager";

    private static final String PREFS_NAME = "c2dm prefs";
    private static final String PREF_DEVICE_ID = "device id";
    private static final String PREF_REGISTERED = "registered";

    /**
     * Lets work on io threads hand listener callbacks back to the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that main-thread readers see tags published by loadTags on another thread
     * without locking; null means the tags were not read yet or the last read failed.
     */
    private static volatile NotificationTags tagData;
    /**
     * In-memory copy of the stored id, guarded by the class lock through the synchronized
     * getDeviceId.
     */
    private static String deviceId;

    /** Outcome of a push registration. */
    public enum C2DMCode {
        SUCCESS,
        SERVICE_NOT_AVAILABLE,
        SERVER_ERROR
    }

    /** Told how a push registration or a tag-setting change ended. */
    public interface RegistrationListener {
        void onRegistrationSuccess(C2DMCode c2DMCode);

        void onRegistrationError(C2DMCode c2DMCode);

        void onSettingsUpdateSuccess();

        void onSettingsUpdateError();
    }

    private BetterC2DMManager() {
    }

    /** This install's id with the push server: made once and kept. Null before the app has started. */
    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        SharedPreferences prefs = prefs();
        // Without an application there are no preferences; nothing is cached, so a call after
        // start-up tries again.
        if (prefs == null) {
            return null;
        }
        deviceId = prefs.getString(PREF_DEVICE_ID, null);
        // A missing or empty stored id produces a random UUID, saved with apply so the same id is
        // used on later launches.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /** True once the push server has accepted this device's registration. */
    public static boolean isRegistered() {
        SharedPreferences prefs = prefs();
        // False when the app has not started or the flag was never written.
        return prefs != null && prefs.getBoolean(PREF_REGISTERED, false);
    }

    /**
     * The notification tags of this device. Read from the push server when first asked off the
     * main thread; on the main thread only tags already read are answered (null when none).
     */
    public static NotificationTags getTagData() {
        NotificationTags tags = tagData;
        // The load is skipped on the main thread because loadTags does blocking network I/O;
        // main-thread callers get null until a background call has loaded the tags.
        if (tags == null && Looper.myLooper() != Looper.getMainLooper()) {
            tags = loadTags();
        }
        return tags;
    }

    /** The tags of the team with {@code tricode} among the tags already read (empty when none). */
    public static NotificationTags getTeamTagData(String tricode) {
        // Always a fresh list, never null, but its NotificationTag objects are the cached ones, so
        // changing enabled on one of them changes the cache.
        NotificationTags teamTags = new NotificationTags();
        NotificationTags tags = getTagData();
        if (tags != null && tricode != null) {
            for (NotificationTag tag : tags) {
                // Case-insensitive, so tricode "stk" selects tags whose team is "STK".
                if (tricode.equalsIgnoreCase(tag.team)) {
                    teamTags.add(tag);
                }
            }
        }
        return teamTags;
    }

    /**
     * Switches the team's tag on or off on the push server; the listener (may be null) hears the
     * outcome on the main thread.
     */
    public static void updateTeamSetting(final String tricode, final String teamId, final String tagId,
                                         final boolean enabled, final RegistrationListener listener) {
        // A fresh worker for each call, unsubscribed in the finally block, so each update releases
        // its own worker.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(() -> {
            try {
                JSONObject body = new JSONObject();
                try {
                    body.put("deviceId", getDeviceId());
                    body.put("team", tricode);
                    body.put("teamId", teamId);
                    body.put("tagId", tagId);
                    body.put("enabled", enabled);
                } catch (JSONException ignored) {
                    // plain values cannot fail
                }
                // Blocking POST of the JSON body on the io thread; only the response code is used
                // afterwards.
                Connection connection = ConnectionFactory.getConnection(pushUrl("/Settings"),
                        ConnectionFactory.RequestMethod.POST, body.toString(), null, null, true, true, true);
                // Any 2xx counts as saved: 204 gives ok true, 304 gives false.
                final boolean ok = connection.code >= 200 && connection.code < 300;
                if (ok) {
                    // Updates the cached tags in place, so later getTagData readers see the new
                    // state without another server read; when the tags were never loaded there is
                    // nothing to update.
                    NotificationTags tags = tagData;
                    if (tags != null) {
                        for (NotificationTag tag : tags) {
                            if (tag.tag_id.equals(tagId)) {
                                tag.enabled = enabled;
                            }
                        }
                    }
                } else {
                    DLog.v(TAG, "Tag setting not saved (" + connection.code + ")");
                }
                if (listener != null) {
                    // The listener is always called on the main thread, with the result captured
                    // in the final ok.
                    mainHandler.post(() -> {
                        if (ok) {
                            listener.onSettingsUpdateSuccess();
                        } else {
                            listener.onSettingsUpdateError();
                        }
                    });
                }
            } finally {
                // Runs even when the request throws; in that case the exception goes on past here
                // and the listener is not called.
                worker.unsubscribe();
            }
        });
    }

    /**
     * Synchronized on the class, so concurrent background callers make only one request: the
     * second caller waits and then gets the stored tags from the check below.
     */
    private static synchronized NotificationTags loadTags() {
        if (tagData != null) {
            return tagData;
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("deviceId", getDeviceId());
        Connection connection = ConnectionFactory.getConnection(pushUrl("/Tags"), ConnectionFactory.RequestMethod.GET,
                null, null, parameters, true, true, true);
        // A failed request leaves tagData null, so the next background getTagData asks the server
        // again.
        if (!connection.successfulResponse()) {
            DLog.v(TAG, "Notification tags not available (" + connection.code + ")");
            return null;
        }
        Node node = NodeFactory.nodeFromBytes(connection.data);
        // An unparsable body also leaves tagData null, and null is returned.
        if (node != null) {
            tagData = new NotificationTags(node);
        }
        return tagData;
    }

    private static String pushUrl(String path) {
        // Plain concatenation: a base B with path "/Tags" gives B + "/Push/Tags".
        return Config.getBaseUrl() + "/Push" + path;
    }

    private static SharedPreferences prefs() {
        BaseApplication app = BaseApplication.getInstance();
        // Null until the application instance exists; callers treat that as "no data".
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
