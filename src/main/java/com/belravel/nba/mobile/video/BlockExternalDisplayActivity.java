/*
 * Lets player screens react when their picture could reach a second screen. onCreate fetches the
 * display service. onResume registers a listener on the main thread and checks at once for a
 * presentation display that is already attached. onPause removes the listener, so detection runs
 * only between those two calls. Both paths end in onHDMIPlugged, an empty hook that subclasses
 * fill in.
 */
package com.belravel.nba.mobile.video;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.belravel.common.android.activity.YinzActivity;

/**
 * Base of player screens whose content may not be shown on an external display (HDMI, cast,
 * screen mirroring). It watches the display manager while the screen is visible and calls
 * {@link #onHDMIPlugged()} when a presentation display is present or gets connected.
 */
public abstract class BlockExternalDisplayActivity extends YinzActivity {

    private DisplayManager displayManager;
    /**
     * The main-looper handler is passed at registration, so display callbacks reach onHDMIPlugged
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            // getDisplay can return null when the display is already gone again, and isExternal
            // treats null as not external.
            if (isExternal(displayManager.getDisplay(displayId))) {
                onHDMIPlugged();
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the display service is missing, no detection happens at all and the hook is never
        // called.
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayListener, handler);
            // Registration only reports later changes, so a display attached before the screen
            // resumed is caught by this direct check.
            if (hasExternalDisplay()) {
                onHDMIPlugged();
            }
        }
    }

    @Override
    protected void onPause() {
        if (displayManager != null) {
            // Removed in onPause to match the registration in onResume, so a paused screen gets no
            // display callbacks.
            displayManager.unregisterDisplayListener(displayListener);
        }
        super.onPause();
    }

    /** Whether a presentation (external) display is connected now. */
    protected boolean hasExternalDisplay() {
        if (displayManager == null) {
            return false;
        }
        for (Display display : displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)) {
            if (isExternal(display)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExternal(Display display) {
        // The built-in display never counts, and any other display must also carry
        // FLAG_PRESENTATION.
        return display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY
                && (display.getFlags() & Display.FLAG_PRESENTATION) != 0;
    }

    /** An external display is connected while the screen is showing; subclasses stop playback. */
    protected void onHDMIPlugged() {
    }

    /**
     * Neither analytics getter gives a name; both return null.
     */
    public String getAnalyticsMajorString() {
        return null;
    }

    public String getAnalyticsMinorString() {
        return null;
    }
}
