/*
 * Adds HTML5 full-screen video to WebActivity. The chrome client places the page's custom view
 * over the whole decor view and asks for sensor landscape. hideCustomView undoes both, whether the
 * page leaves full screen or back is pressed.
 */
package com.belravel.nba.mobile.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Web screen for video pages (media items of subtype WEBSITE): same extras as WebActivity, but the
 * page may play its video full screen (the WebView's custom view covers the screen, landscape)
 * and the screen stays on while it is shown.
 */
public class NBAVideoWebActivity extends WebActivity {

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and never cleared, so the screen stays on for the screen's
        // whole life.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        // Lets page media start without a tap, for example an autoplaying video element.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // This client replaces the one WebActivity.populateViews set, so that client's title and
        // geolocation callbacks no longer run.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time; a second request is ended at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // hideCustomView later requests UNSPECIFIED, whatever orientation was requested
                // before.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        ((FrameLayout) getWindow().getDecorView()).removeView(customView);
        // Cleared before the callback runs, so a later onShowCustomView is accepted.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only after that does it reach WebActivity's page history
        // and closing.
        if (customView != null) {
            hideCustomView();
        } else {
            super.onBackPressed();
        }
    }
}
