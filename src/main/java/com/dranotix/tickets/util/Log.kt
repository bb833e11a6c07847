/*
 * Wraps android.util.Log behind one on/off switch, which Java callers reach as a static property
 * and static methods.
 */
package com.dranotix.tickets.util

/**
 * The SDK's logger: forwards to android.util.Log while logging is on.
 */
object Log {
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun d(tag: String?, message: String?) {
        // A null message is logged as empty text.
        if (enabled) android.util.Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        if (enabled) android.util.Log.i(tag, message ?: "")
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        if (enabled) android.util.Log.e(tag, message ?: "")
    }

    @JvmStatic
    fun e(tag: String?, message: String?, throwable: Throwable?) {
        if (enabled) android.util.Log.e(tag, message ?: "", throwable)
    }
}
