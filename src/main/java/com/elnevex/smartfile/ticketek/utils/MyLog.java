/*
 * Forwards a message with the given tag to Android's Log at debug level.
 */
package com.elnevex.smartfile.ticketek.utils;

import android.util.Log;

public class MyLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
