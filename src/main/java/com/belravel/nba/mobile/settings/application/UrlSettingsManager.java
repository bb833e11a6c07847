package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the server environments (TEST, PROD, ...) and which one the app uses, saved in the app's
 * preferences. Without a saved choice the last environment added (production) is current.
 */
public class UrlSettingsManager {
    static final String PREFS = "url settings";
    static final String KEY_ENVIRONMENT = "current environment id";

    private static UrlSettingsManager instance;

    private final List<Environment> environments = new ArrayList<>();
    private Environment current;

    public static synchronized UrlSettingsManager getInstance() {
        if (instance == null) {
            instance = new UrlSettingsManager();
        }
        return instance;
    }

    /** Adds an environment, replacing one with the same id. */
    public void addEnvironment(Environment environment) {
        for (int i = 0; i < environments.size(); i++) {
            if (environments.get(i).id.equals(environment.id)) {
                environments.set(i, environment);
                return;
            }
        }
        environments.add(environment);
    }

    /** Makes the saved environment current (the default one when none is saved). */
    public void setCurrentEnvironment(Context context) {
        String savedId = prefs(context).getString(KEY_ENVIRONMENT, null);
        current = find(savedId);
        if (current == null && !environments.isEmpty()) {
            current = environments.get(environments.size() - 1);
        }
    }

    /** Chooses the environment with {@code id} and saves the choice; false when there is none. */
    public boolean setCurrentEnvironment(Context context, String id) {
        Environment chosen = find(id);
        if (chosen == null) {
            return false;
        }
        prefs(context).edit().putString(KEY_ENVIRONMENT, id).apply();
        current = chosen;
        return true;
    }

    public Environment getCurrentEnvironment(Context context) {
        if (current == null) {
            setCurrentEnvironment(context);
        }
        return current;
    }

    private Environment find(String id) {
        for (Environment environment : environments) {
            if (environment.id.equals(id)) {
                return environment;
            }
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
