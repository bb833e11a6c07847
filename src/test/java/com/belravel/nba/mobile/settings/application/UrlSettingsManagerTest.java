/*
 * Tests environment selection through the UrlSettingsManager instance and through the environment
 * settings screen. The first test registers two environments and checks the default when nothing
 * is chosen, the saved choice and the refusal of an unknown id. The second picks an entry in the
 * screen's spinner, enters a custom endpoint, and checks both the current environment and the base
 * URL that Config reports.
 */
package com.belravel.nba.mobile.settings.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.belravel.nba.mobile.StartCommand;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlSettingsManagerTest {

    @Test
    public void theChosenEnvironmentIsSavedAndProductionIsTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        UrlSettingsManager settings = UrlSettingsManager.getInstance();
        settings.addEnvironment(new Environment("TEST", "Test", "http://127.0.0.1:8080/V1"));
        settings.addEnvironment(new Environment("PROD", "Production", "https://app.example/V1"));

        // Called without an id before any choice is saved, it leaves production current.
        settings.setCurrentEnvironment(context);
        assertEquals("PROD", settings.getCurrentEnvironment(context).id);

        settings.setCurrentEnvironment(context, "TEST");
        // A second call without an id keeps the saved TEST choice instead of falling back to
        // production.
        settings.setCurrentEnvironment(context);
        assertEquals("http://127.0.0.1:8080/V1", settings.getCurrentEnvironment(context).baseUrl);
        // An id with no registered environment is refused with false.
        assertFalse(settings.setCurrentEnvironment(context, "STAGING"));
    }

    /** A custom endpoint saved on the environment screen for production is the feeds' base URL. */
    @Test
    public void aSavedCustomEndpointIsTheFeedsBaseUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = StartCommand.launch(new Intent(context, EnvironmentSettingsActivity.class));
        ((Spinner) screen.findViewById(R.id.environment_spinner)).setSelection(1);
        ((EditText) screen.findViewById(R.id.custom_endpoint)).setText("http://127.0.0.1:8765/V2");
        // The enter button saves the spinner's entry and the typed endpoint together.
        screen.findViewById(R.id.enter_button).performClick();

        assertEquals("PROD", UrlSettingsManager.getInstance().getCurrentEnvironment(context).id);
        assertEquals("http://127.0.0.1:8765/V2", Config.getBaseUrl());
    }
}
