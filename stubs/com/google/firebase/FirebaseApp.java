// Stand-in for the Firebase core SDK's FirebaseApp (not served here): keeps apps in a
// process-wide map by name (a new Application instance, as under Robolectric, starts a new
// map, as a new process would); talks to no server.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new HashMap<>();
    private static Context appsOwner;

    final String name;
    final Context applicationContext;
    final FirebaseOptions options;

    private FirebaseApp(String name, Context applicationContext, FirebaseOptions options) {
        this.name = name;
        this.applicationContext = applicationContext;
        this.options = options;
    }

    /**
     * Returns the default app if it exists; otherwise builds it from the string resources
     * google_app_id, google_api_key, gcm_defaultSenderId, project_id and firebase_database_url.
     * Returns null when there is no google_app_id resource.
     */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            startProcessOf(context);
            FirebaseApp existing = APPS.get(DEFAULT_APP_NAME);
            if (existing != null) {
                return existing;
            }
            String appId = stringResource(context, "google_app_id");
            if (appId == null) {
                return null;
            }
            // Unlike FirebaseOptions.fromResource in the Firebase SDK, this reads no storage
            // bucket or Analytics tracking id resource.
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(appId)
                    .setApiKey(stringResource(context, "google_api_key"))
                    .setGcmSenderId(stringResource(context, "gcm_defaultSenderId"))
                    .setProjectId(stringResource(context, "project_id"))
                    .setDatabaseUrl(stringResource(context, "firebase_database_url"))
                    .build();
            return initializeApp(context, options, DEFAULT_APP_NAME);
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return initializeApp(context, options, DEFAULT_APP_NAME);
    }

    /** Registers a new app; throws IllegalStateException if the name is already taken. */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        if (context == null || options == null || name == null) {
            throw new NullPointerException("context, options and name must not be null");
        }
        String key = name.trim();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (APPS) {
            startProcessOf(context);
            if (APPS.containsKey(key)) {
                throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(key, appContext, options);
            APPS.put(key, app);
            return app;
        }
    }

    private static void startProcessOf(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appsOwner != appContext) {
            APPS.clear();
            appsOwner = appContext;
        }
    }

    /** Returns the named app; throws IllegalStateException if it was never initialized. */
    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name == null ? null : name.trim());
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    private static String stringResource(Context context, String resName) {
        int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
