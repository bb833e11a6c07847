/*
 * Keeps one static Context for the whole process; it is null until setContext runs, and each call
 * replaces it.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;

/** The context the DRM client was created with. */
class DxPlatformUtils {
    private static Context context;

    static void setContext(Context value) {
        context = value;
    }

    static Context getContext() {
        return context;
    }
}
