// Stand-in for the Zalbetia feedback SDK (not served by any registry): it keeps the token and the
// custom parameters it is given and reports a successful start, as the SDK does once its
// initialisation is done; it shows no survey and sends nothing.
package com.zalbetia.digital.mobilesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class ZalbetiaDigital {
    static Application application;
    static String token;
    static final Map<String, String> customParameters = new HashMap<>();

    private ZalbetiaDigital() {
    }

    /** Keeps the app and token; the callback runs later on the main thread, as the SDK's does. */
    public static void init(Application app, String apiToken, MDResultCallback callback) {
        application = app;
        token = apiToken;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static void setCustomParameter(String key, String value) {
        customParameters.put(key, value);
    }

    public static String getCustomParameter(String key) {
        return customParameters.get(key);
    }
}
