// Stand-in for the Firebase Analytics SDK (not served here): records nothing remote; keeps
// the collection flag, user properties and logged events in memory only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final int MAX_EVENTS = 1000;
    private static FirebaseAnalytics instance;

    volatile boolean collectionEnabled = true;
    final Map<String, String> userProperties = new HashMap<>();
    /** The last MAX_EVENTS events logged while collection was enabled, as {name, params copy}. */
    final List<Object[]> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** A null value removes the property. */
    public void setUserProperty(String name, String value) {
        // Any name and value are kept here; the Firebase SDK ignores a user property whose name or
        // value breaks its length or character rules.
        synchronized (userProperties) {
            if (value == null) {
                userProperties.remove(name);
            } else {
                userProperties.put(name, value);
            }
        }
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        synchronized (loggedEvents) {
            if (loggedEvents.size() == MAX_EVENTS) {
                loggedEvents.remove(0);
            }
            loggedEvents.add(new Object[] { name, params == null ? null : new Bundle(params) });
        }
    }
}
