/*
 * Stores two tracking consents as booleans in a private preferences file, through one process-wide
 * instance. Getters read the stored value and default to granted. Setters go through update, which
 * writes the new value and posts a YCConsentUpdate on the RxBus only when the stored value
 * actually changes or was never stored.
 */
package com.belravel.common.android.consents;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.util.RxBus;

/**
 * Keeps the user's tracking consents (analytics collection, personalised ads) in the app's
 * preferences. Until the user decides, both are granted; a change is saved and announced with a
 * {@link YCConsentUpdate} on the app bus.
 */
public class YCConsentManager {

    /**
     * Name of the preferences file that holds both consent flags; changing it orphans the choices
     * already saved.
     */
    private static final String PREFS = "yc_consents";
    private static final String KEY_FIREBASE_ANALYTICS = "firebase_analytics";
    private static final String KEY_ADMOB = "admob_personalised_ads";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static YCConsentManager instance;

    private final Context context;
    private final SharedPreferences prefs;

    private YCConsentManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an activity alive.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context of later
     * callers is ignored.
     */
    public static synchronized YCConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new YCConsentManager(context);
        }
        return instance;
    }

    /** Whether analytics may be collected. */
    public boolean getFirebaseAnalyticsConsentStatus() {
        // Reads true when nothing is stored yet, so consent counts as granted until the user
        // decides.
        return prefs.getBoolean(KEY_FIREBASE_ANALYTICS, true);
    }

    /** Whether ads may be personalised (false: ask for non-personalised ads). */
    public boolean getAdMobConsentStatus() {
        return prefs.getBoolean(KEY_ADMOB, true);
    }

    public void setFirebaseAnalyticsConsentStatus(boolean granted) {
        update(KEY_FIREBASE_ANALYTICS, granted);
    }

    public void setAdMobConsentStatus(boolean granted) {
        update(KEY_ADMOB, granted);
    }

    private void update(String key, boolean granted) {
        // Returns early only when the key is stored and already holds the value. For example, a
        // first setAdMobConsentStatus(true) still writes and posts, even though the getter already
        // returned true.
        if (prefs.contains(key) && prefs.getBoolean(key, true) == granted) {
            return;
        }
        // apply commits in memory at once and writes to disk in the background, so the getters see
        // the new value immediately.
        prefs.edit().putBoolean(key, granted).apply();
        // Listeners get the application context held by the manager, not the caller's context.
        RxBus.getInstance().post(new YCConsentUpdate(context));
    }
}
