/*
 * Lays a tap-to-dismiss image over an activity's content view once per key, recording the key in
 * private preferences as soon as the overlay is added.
 */
package com.belravel.nba.mobile.overlay;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First-launch help overlays: a full-screen image laid over a screen the first time it is shown,
 * removed by a tap. Whether a screen's overlay was shown is kept in the "OVERLAYS" preferences,
 * under the key the screen passes.
 */
public final class OverlayManager {
    /**
     * Preferences file name; each key maps to true once its overlay has been shown.
     */
    static final String PREFS = "OVERLAYS";

    private OverlayManager() {
    }

    /** Lays {@code imageRes} over the activity unless the overlay for {@code key} was shown before. */
    public static void showOverlayOnFirstLaunch(Activity activity, String key, int imageRes) {
        // A null or finishing activity, or a null key, shows nothing and records nothing.
        if (activity == null || activity.isFinishing() || key == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        // The root content frame; the overlay is added as its last child, so it draws above the
        // screen.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final ImageView overlay = new ImageView(activity);
        overlay.setImageResource(imageRes);
        overlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Clickable, so taps stop at the overlay instead of reaching the views below.
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(overlay);
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Recorded when the overlay is added, not when it is dismissed, so leaving the screen
        // without a tap still counts as shown.
        prefs.edit().putBoolean(key, true).apply();
    }
}
