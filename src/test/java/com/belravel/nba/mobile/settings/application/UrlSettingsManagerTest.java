package com.belravel.nba.mobile.settings.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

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

        settings.setCurrentEnvironment(context);
        assertEquals("PROD", settings.getCurrentEnvironment(context).id);

        settings.setCurrentEnvironment(context, "TEST");
        settings.setCurrentEnvironment(context);
        assertEquals("http://127.0.0.1:8080/V1", settings.getCurrentEnvironment(context).baseUrl);
        assertFalse(settings.setCurrentEnvironment(context, "STAGING"));
    }
}
