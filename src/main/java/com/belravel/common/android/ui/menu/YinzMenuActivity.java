package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;

import rx.subscriptions.CompositeSubscription;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nba.mobile.geofence.GeofenceManager;

/**
 * Base of the app's screens: the screen's layout sits under the title bar with a loading spinner
 * over it. At the end of {@link #onCreate}, {@link #populateViews()} sets up the screen's views.
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener {
    /** Gives the targeting extras that ad requests carry. */
    public interface AdExtrasInterface {
        Bundle getAdExtras();
    }

    public static AdExtrasInterface adExtrasInterface;
    /** Analytics section of the screen the user is on. */
    public static String SITE_SECTION = "";
    /** Ask the ad server for test ads. */
    public static boolean GOOGLE_ADS_TESTING = false;

    protected Titlebar titlebar;
    protected LayoutInflater inflate;
    protected final ViewFormatter format = new ViewFormatter();
    protected String mTitle = "";
    /** The screen's resources, set in {@link #onCreate} before the views are populated. */
    protected Resources resources;
    /** The link parameters the screen was opened with (set by screens that read them). */
    protected String path, id, url, analyticsMajorRes, analyticsMinorRes;
    /** The app's tracker, when the application is one. */
    protected ThirdPartyAnalyticsInterface analyticsInterface;
    /** Subscriptions of the screen while it is in front; cleared on pause. */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    protected View spinnerFrame;
    protected ProgressSpinner spinner;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Key of the page view running while the screen is in front. */
    protected String analyticsKeyPageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = LayoutInflater.from(this);
        resources = getResources();
        String titleExtra = getIntent().getStringExtra("YinzMenuActivity title param");
        if (TextUtils.isEmpty(mTitle) && titleExtra != null) {
            mTitle = titleExtra;
        }
        if (getApplication() instanceof ThirdPartyAnalyticsInterface) {
            analyticsInterface = (ThirdPartyAnalyticsInterface) getApplication();
        }
        titlebar = new Titlebar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(titlebar, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (getLockToPortrait()) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        populateTitlebar();
        populateViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(inflate.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        FrameLayout root = new FrameLayout(this);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.argb(96, 0, 0, 0));
        frame.setClickable(true);
        spinner = new ProgressSpinner(this);
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        frame.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        frame.setVisibility(View.GONE);
        root.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spinnerFrame = frame;
        super.setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titlebar != null) {
            titlebar.setCenterTitle(title == null ? "" : title.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String section = getAnalyticsMajorString();
        if (section != null) {
            SITE_SECTION = section;
        }
        analyticsKeyPageView = AnalyticsManager.startPageView(section, getAnalyticsMinorString(), "", "");
    }

    @Override
    protected void onPause() {
        subscriptions.clear();
        if (analyticsKeyPageView != null) {
            AnalyticsManager.endPageView(analyticsKeyPageView);
            analyticsKeyPageView = null;
        }
        super.onPause();
    }

    /** The league the screen was opened for, when a link named one; else null (the app's own). */
    protected String getOverrideLeagueString() {
        return getIntent().getStringExtra("YinzMenuActiivty override league param");
    }

    /** Whether the user is in the team's market; only a user at the venue is known to be. */
    protected boolean inMarket() {
        return GeofenceManager.isInVenue();
    }

    /** The app's switches that screens ask for. */
    protected BaseApplication getAppCustomizations() {
        return (BaseApplication) getApplication();
    }

    /** Puts the screen's title in the title bar; subclasses set {@code mTitle} (or hide the bar) first. */
    protected void populateTitlebar() {
        titlebar.setCenterTitle(!TextUtils.isEmpty(mTitle) ? mTitle : String.valueOf(getTitle()));
    }

    /** Whether the screen stays in portrait; applied in {@link #onCreate}. */
    public boolean getLockToPortrait() {
        return false;
    }

    /** Sets up the screen's views; called at the end of {@link #onCreate}. */
    protected void populateViews() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showSpinner() {
        if (spinnerFrame != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    public void hideSpinner() {
        if (spinnerFrame != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    public void postShowSpinner() {
        mainHandler.post(this::showSpinner);
    }

    public void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }

    /** Analytics name of the screen: the major resource's text, when the screen gives one. */
    public String getAnalyticsMajorString() {
        int resource = getAnalyticsMajorResource();
        return resource == 0 ? null : getString(resource);
    }

    public String getAnalyticsMinorString() {
        return null;
    }

    protected int getAnalyticsMajorResource() {
        return 0;
    }

    /** Tints a menu item's icon to the title bar's text colour. */
    public static void tintMenuIcon(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            Drawable wrapped = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(wrapped, Color.WHITE);
            item.setIcon(wrapped);
        }
    }
}
