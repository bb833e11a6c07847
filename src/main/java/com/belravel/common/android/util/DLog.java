/*
 * Writes debug log lines through Android's Log, with a fixed default tag for calls that give none;
 * the three v overloads funnel into one that checks the enabled flag.
 */
package com.belravel.common.android.util;

import android.util.Log;

/** Debug log of the framework: verbose lines under a tag, errors with their cause. */
public final class DLog {
    private static final String DEFAULT_TAG = "Yinz";

    private DLog() {
    }

    public static void v(String message) {
        v(DEFAULT_TAG, message);
    }

    public static void v(String tag, String message) {
        v(tag, message, true);
    }

    /** Logs only when {@code enabled} is set, so callers can pass a logging switch. */
    public static void v(String tag, String message, boolean enabled) {
        if (enabled) {
            // String.valueOf writes a null message as the text "null".
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void e(String message, Throwable error) {
        // The default tag is always used here, and the throwable's stack trace is logged with the
        // message.
        Log.e(DEFAULT_TAG, String.valueOf(message), error);
    }
}
