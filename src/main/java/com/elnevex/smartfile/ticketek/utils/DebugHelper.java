/*
 * Logs an exception with its stack trace at error level, using this class's simple name as the
 * tag.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.util.Log;

public class DebugHelper {
    private static final String TAG = DebugHelper.class.getSimpleName();

    public static void printException(Exception exception) {
        Log.e(TAG, "Exception", exception);
    }
}
