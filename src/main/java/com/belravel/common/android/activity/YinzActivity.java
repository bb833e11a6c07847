/*
 * Ties each screen's lifetime to NavigationManager: the screen is added after super.onCreate and
 * removed before super.onDestroy, so the stack holds exactly the screens that are created and not
 * yet destroyed.
 */
package com.belravel.common.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base of every screen: colours the status bar with the app's colour and keeps the screen on the app's navigation stack. */
public class YinzActivity extends AppCompatActivity {
    /** Status bar colour of every screen; 0 keeps the theme's colour. */
    public static int STATUS_BAR_COLOR = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationManager.push(this);
        // The colour is read in each onCreate, so a change affects only screens created after it.
        if (STATUS_BAR_COLOR != 0) {
            getWindow().setStatusBarColor(STATUS_BAR_COLOR);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the screen before super.onDestroy keeps the stack from holding a destroyed
        // screen.
        NavigationManager.remove(this);
        super.onDestroy();
    }
}
