/*
 * Starts the app and holds app-wide hooks. onCreate stores the singleton, runs loadConfig,
 * initialises the logo tables and registers a lifecycle listener. When the first task-root screen
 * is created fresh, that listener calls onFirstActivity and then opens the onboarding intent if
 * onboardingNeedsShown is true. Every other method is a per-app switch with a default value that
 * subclasses override.
 */
package com.belravel.common.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.LogoFactory;

/**
 * Base of the app's Application: loads the configuration at start, keeps the app's link router and
 * instance, shows the onboarding over the first screen when the app says pages are due, and holds
 * the per-app switches that screens ask for (subclasses override them).
 */
public abstract class BaseApplication extends Application {
    /** The app's link router; the subclass sets it once the router is ready. */
    public static URLResolver urlResolver;

    /**
     * Stays null until onCreate runs, so getInstance returns null before the Application is
     * created.
     */
    private static BaseApplication instance;
    /**
     * Set by the lifecycle listener the first time it acts, so the onboarding check runs at most
     * once per process.
     */
    private boolean onboardingChecked;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before loadConfig so that configuration code can already reach the app through
        // getInstance.
        instance = this;
        loadConfig();
        // The logo and colour tables must exist before any league is added to them.
        LogoFactory.init(this);
        // From here on, every activity creation passes through
        // OnboardingLauncher.onActivityCreated.
        registerActivityLifecycleCallbacks(new OnboardingLauncher());
    }

    /** Loads the app's static and context configuration; called first thing at start. */
    public void loadConfig() {
    }

    /** Called once with the first screen of the app, before the onboarding check. */
    protected void onFirstActivity(Activity activity) {
    }

    /**
     * The default null means no onboarding screen opens, even when onboardingNeedsShown returns
     * true.
     */
    public Intent getOnboardingIntent(Context context) {
        return null;
    }

    public boolean onboardingNeedsShown() {
        return false;
    }

    public boolean includeScheduleDownloadOnCalendarActivity() {
        return false;
    }

    public boolean includeScheduelDownloadOnScheduleActivity() {
        return false;
    }

    public boolean noTabsOnPlayerStatsPage() {
        return false;
    }

    public boolean useStandingsDivider() {
        return true;
    }

    public void overrideTextColor(FontTextView view) {
    }

    public boolean showAllGamesInHomeFragment() {
        return false;
    }

    public boolean hideTurnerVideos() {
        return false;
    }

    public boolean hideHeadlineArea(int position) {
        return false;
    }

    public String getSSOPasswordNextButtonText() {
        return "NEXT";
    }

    public boolean usesMediaEndlessScroll() {
        return false;
    }

    /** At launch, the first screen of the task asks once whether onboarding pages are due and opens them on top of it. */
    private class OnboardingLauncher implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Skips screens restored from saved state, such as a rotated or restored first screen,
            // and screens that are not the task root, such as a deep-linked screen stacked on
            // another one. It also skips every screen after the check has run once.
            if (onboardingChecked || savedInstanceState != null || !activity.isTaskRoot()) {
                return;
            }
            // The flag is set before the hooks run, so the check is never repeated, even when no
            // onboarding turns out to be due.
            onboardingChecked = true;
            onFirstActivity(activity);
            // Onboarding opens only when pages are due and the subclass supplies an intent. It
            // starts on top of the first screen, which stays beneath it.
            if (onboardingNeedsShown()) {
                Intent intent = getOnboardingIntent(activity);
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        }

        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
