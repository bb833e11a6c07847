/*
 * Fills a developer menu with a switch tied to a static preview flag and an entry that opens
 * EnvironmentSettingsActivity.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Intent;
import android.widget.CompoundButton;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Hidden developer settings: preview mode (the home cards load their "/preview" versions, to check
 * unpublished content) and the server environment screen. Preview mode lasts until the app stops.
 */
public class HiddenSettingsActivity extends YinzMenuActivity {
    /** When on, the top-category cards are read from their preview feeds. */
    public static boolean isInPreviewMode = false;

    @Override
    protected void populateViews() {
        setTitle(R.string.settings_developer_title);
        setContentView(R.layout.hidden_settings_activity);
        CompoundButton preview = findViewById(R.id.hidden_settings_preview_mode);
        // The switch starts from the flag's present value, and each change goes straight into the
        // static field, not into saved preferences, so it holds only for the running process.
        preview.setChecked(isInPreviewMode);
        preview.setOnCheckedChangeListener((button, checked) -> isInPreviewMode = checked);
        findViewById(R.id.hidden_settings_environment).setOnClickListener(
                v -> startActivity(new Intent(this, EnvironmentSettingsActivity.class)));
    }
}
