/*
 * Sends debug, info and error messages unchanged to the tickets SDK's logger. @JvmStatic lets Java
 * callers write Log.d(...) without going through INSTANCE.
 */
package com.dranotix.presencesdk.util

/**
 * The old SDK's logger, kept for its remaining classes: the same as the tickets SDK's logger.
 */
object Log {
    @JvmStatic
    fun d(tag: String?, message: String?) = com.dranotix.tickets.util.Log.d(tag, message)

    @JvmStatic
    fun i(tag: String?, message: String?) = com.dranotix.tickets.util.Log.i(tag, message)

    @JvmStatic
    fun e(tag: String?, message: String?) = com.dranotix.tickets.util.Log.e(tag, message)
}
