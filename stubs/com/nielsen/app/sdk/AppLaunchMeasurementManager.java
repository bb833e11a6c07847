// Stand-in for the Nielsen App SDK's foreground/background tracker (not served here): only
// remembers the last state it was told.
package com.nielsen.app.sdk;

import android.content.Context;

public final class AppLaunchMeasurementManager {
    static volatile boolean inForeground;

    private AppLaunchMeasurementManager() {
    }

    public static void appInForeground(Context context) {
        inForeground = true;
    }

    public static void appInBackground(Context context) {
        inForeground = false;
    }
}
