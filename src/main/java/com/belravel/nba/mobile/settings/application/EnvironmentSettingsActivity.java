/*
 * Builds a developer screen that lists the environments known to UrlSettingsManager in a spinner,
 * with the current one preselected, and writes the user's choice back through that manager.
 * onClickEnter saves an optional base URL for the selected environment and makes it current.
 * useCustomBaseUrl checks a typed URL and applies it to the TEST environment. Both end in done,
 * which reports the base URL now in use.
 */
package com.belravel.nba.mobile.settings.application;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hidden developer screen for the server environment: pick one of the app's environments (TEST,
 * PROD, ...) and optionally give it another base URL ("custom endpoint"), or point the TEST
 * environment at any base URL. The choice is saved and used by the feeds from then on.
 */
public class EnvironmentSettingsActivity extends YinzMenuActivity {
    private static final String TEST_ENVIRONMENT_ID = "TEST";

    Spinner spinner;
    EditText customEndpoint;
    Button enterButton;
    Button customBaseUrlButton;
    EditText customBaseUrl;

    private EnvironmentSettingsActivity_ViewBinding binding;
    /**
     * A local copy of the manager's list; spinner positions index into it, so it must keep the
     * same order as the names handed to the adapter.
     */
    private final List<Environment> environments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = getString(R.string.settings_environment_title);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.environment_settings_activity);
        binding = new EnvironmentSettingsActivity_ViewBinding(this);

        UrlSettingsManager manager = UrlSettingsManager.getInstance();
        environments.addAll(manager.getEnvironments());
        List<String> names = new ArrayList<>();
        int selected = 0;
        Environment current = manager.getCurrentEnvironment(this);
        for (int i = 0; i < environments.size(); i++) {
            Environment environment = environments.get(i);
            names.add(environment.description + " (" + environment.id + ")");
            // Matched by id, because the current environment may be a copy carrying an override
            // URL; with no match, or no current environment, position 0 is selected.
            if (current != null && current.id.equals(environment.id)) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The hint is the environment's own base URL from the list, never a saved
                // override, so an empty field shows the address used when no override is saved.
                customEndpoint.setHint(environments.get(position).baseUrl);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (current != null) {
            customBaseUrl.setText(current.baseUrl);
        }
        customBaseUrlButton.setOnClickListener(v -> useCustomBaseUrl());
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        super.onDestroy();
    }

    /** Chooses the selected environment, with the custom endpoint as its base URL when one is typed. */
    void onClickEnter() {
        // Returns -1 when nothing is selected, and the range check below turns that into no
        // action.
        int position = spinner.getSelectedItemPosition();
        if (position < 0 || position >= environments.size()) {
            return;
        }
        Environment environment = environments.get(position);
        UrlSettingsManager manager = UrlSettingsManager.getInstance();
        // Saved before the environment is chosen, so setCurrentEnvironment picks up the new
        // override; blank text clears any override saved for that environment.
        manager.setBaseUrlOverride(this, environment.id, customEndpoint.getText().toString());
        manager.setCurrentEnvironment(this, environment.id);
        done(manager);
    }

    /** Points the TEST environment at the typed base URL and chooses it. */
    private void useCustomBaseUrl() {
        String url = customBaseUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url) || !url.regionMatches(true, 0, "http", 0, 4)) {
            Toast.makeText(this, R.string.settings_base_url_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        UrlSettingsManager manager = UrlSettingsManager.getInstance();
        // False only when no environment with the TEST id has been added to the manager.
        if (!manager.setBaseUrlOverride(this, TEST_ENVIRONMENT_ID, url)) {
            Toast.makeText(this, R.string.settings_no_test_environment, Toast.LENGTH_SHORT).show();
            return;
        }
        manager.setCurrentEnvironment(this, TEST_ENVIRONMENT_ID);
        done(manager);
    }

    private void done(UrlSettingsManager manager) {
        Environment current = manager.getCurrentEnvironment(this);
        // Shows the current environment's base URL, override included, or "-" when there is none.
        Toast.makeText(this, getString(R.string.settings_using, current == null ? "-" : current.baseUrl), Toast.LENGTH_LONG).show();
        finish();
    }
}
