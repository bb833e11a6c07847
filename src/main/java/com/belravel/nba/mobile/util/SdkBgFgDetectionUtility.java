/*
 * Tells the measurement SDK when the whole app moves between foreground and background by counting
 * started activities through an Application lifecycle callback. handleSdkLifecycleEvents registers
 * that callback on the Application given to the constructor. Its counter rises on each
 * onActivityStarted and falls on each onActivityStopped. Only the step from 0 to 1 reports
 * foreground and only the step from 1 to 0 reports background, so moving between two of the app's
 * own activities reports neither.
 */
package com.belravel.nba.mobile.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.nielsen.app.sdk.AppLaunchMeasurementManager;

/**
 * This utility class contains all SDK background/foreground detection specific callbacks.
 * Since the app application instance is needed for the same, the caller app is expected to pass it as constructor param.
 */
public class SdkBgFgDetectionUtility {

    /**
     * Used both to register the callback and to supply the application Context for the SDK calls;
     * when it is null, handleSdkLifecycleEvents registers nothing and only logs a warning.
     */
    private Application app;

    public SdkBgFgDetectionUtility(final Application app) {
        this.app = app;
    }

    /**
     * Handle SDK lifecycle events to inform SDK about background/foreground state changes
     */
    public void handleSdkLifecycleEvents() {
        if (app != null) {
            // Each call registers another callback with its own counter, so calling this twice
            // reports every transition twice.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                // Number of activities now between started and stopped; each registered callback
                // keeps its own.
                private int activityCount = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Example: A starts (0 to 1, foreground reported), B starts before A stops (1
                    // to 2, nothing), A stops (2 to 1, nothing), B stops (1 to 0, background
                    // reported).
                    if (activityCount == 0) {
                        AppLaunchMeasurementManager.appInForeground(app.getApplicationContext());
                        Log.d("SdkBgFgDetectionUtility", "App running in foreground");
                        activityCount++;
                    } else if (activityCount > 0) {
                        activityCount++;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The decrement runs before the check, so stopping the last visible activity
                    // lands on exactly 0 and reports background.
                    activityCount--;
                    if (activityCount == 0) {
                        AppLaunchMeasurementManager.appInBackground(app.getApplicationContext());
                        Log.d("SdkBgFgDetectionUtility", "App going to background");
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } else {
            Log.w("SdkBgFgDetectionUtility", "Cannot detect background/foreground states automatically as the android version is below ICS(API Level 14)");
        }
    }

}
