/*
 * Keeps one shared list of environments and the current choice, and stores the chosen id and any
 * per-environment base URL override in a private preferences file. getCurrentEnvironment loads the
 * current environment lazily on first use. That current environment is a copy whose base URL
 * reflects the override, while the list keeps each environment's own address. Changing the choice,
 * or the current environment's override, rebuilds that copy and calls Config.loadStaticConfig.
 * serverUrl applies the result by sending every server to TEST's base URL while TEST is current.
 */
package com.belravel.nba.mobile.settings.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the server environments (TEST, PROD, ...) and which one the app uses, saved in the app's
 * preferences. Without a saved choice the last environment added (production) is current.
 */
public class UrlSettingsManager {
    /** Id of the environment that stands in for all of the app's servers. */
    static final String TEST_ENVIRONMENT_ID = "TEST";
    static final String PREFS = "url settings";
    static final String KEY_ENVIRONMENT = "current environment id";
    /**
     * Joined with an environment id, e.g. "base url override TEST", so each environment has its
     * own key.
     */
    static final String KEY_BASE_URL_OVERRIDE = "base url override ";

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
                // A replacement keeps its old position: adding TEST, PROD and then TEST again
                // leaves TEST, PROD, so PROD stays the default.
                environments.set(i, environment);
                return;
            }
        }
        environments.add(environment);
    }

    /** Makes the saved environment current (the default one when none is saved). */
    public void setCurrentEnvironment(Context context) {
        String savedId = prefs(context).getString(KEY_ENVIRONMENT, null);
        // find(null) matches nothing, so without a saved id this falls to the last environment in
        // the list; a saved id that is no longer added ends the same way.
        current = find(savedId);
        if (current == null && !environments.isEmpty()) {
            current = environments.get(environments.size() - 1);
        }
        current = withOverride(context, current);
    }

    /** Chooses the environment with {@code id} and saves the choice; false when there is none. */
    public boolean setCurrentEnvironment(Context context, String id) {
        Environment chosen = find(id);
        if (chosen == null) {
            return false;
        }
        prefs(context).edit().putString(KEY_ENVIRONMENT, id).apply();
        current = withOverride(context, chosen);
        Config.loadStaticConfig();
        return true;
    }

    public Environment getCurrentEnvironment(Context context) {
        if (current == null) {
            // Loads only while current is null; with no environments added it stays null, and the
            // lookup repeats on every call.
            setCurrentEnvironment(context);
        }
        return current;
    }

    /**
     * The address to use for a server whose own address is {@code serverUrl} (config server,
     * sign-on server...): while the TEST environment is chosen every server is the TEST
     * environment's base URL, otherwise {@code serverUrl}.
     */
    public String serverUrl(Context context, String serverUrl) {
        // A null context skips the lookup, and serverUrl comes back unchanged.
        Environment environment = context == null ? null : getCurrentEnvironment(context);
        if (environment != null && TEST_ENVIRONMENT_ID.equals(environment.id)) {
            return environment.baseUrl;
        }
        return serverUrl;
    }

    /** The environments that can be chosen, in the order they were added. */
    public List<Environment> getEnvironments() {
        // A copy, so callers cannot change the manager's list; its entries hold their own
        // addresses, not overrides.
        return new ArrayList<>(environments);
    }

    /**
     * Points the environment with {@code id} at {@code baseUrl} instead of its own address (saved);
     * an empty {@code baseUrl} removes the override. False when there is no such environment.
     */
    public boolean setBaseUrlOverride(Context context, String id, String baseUrl) {
        if (find(id) == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            editor.remove(KEY_BASE_URL_OVERRIDE + id);
        } else {
            editor.putString(KEY_BASE_URL_OVERRIDE + id, baseUrl.trim());
        }
        editor.apply();
        // Only the current environment is rebuilt; an override for another id is just saved and
        // applies when that environment is chosen.
        if (current != null && current.id.equals(id)) {
            current = withOverride(context, find(id));
            Config.loadStaticConfig();
        }
        return true;
    }

    /** True when a base URL (custom endpoint) is saved for the environment with {@code id}. */
    public boolean hasBaseUrlOverride(Context context, String id) {
        return prefs(context).contains(KEY_BASE_URL_OVERRIDE + id);
    }

    private Environment withOverride(Context context, Environment environment) {
        if (environment == null) {
            return null;
        }
        String override = prefs(context).getString(KEY_BASE_URL_OVERRIDE + environment.id, null);
        // The result is a new Environment with the same id and description and the saved URL; the
        // list entry itself is left as it was.
        return override == null ? environment : new Environment(environment.id, environment.description, override);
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
