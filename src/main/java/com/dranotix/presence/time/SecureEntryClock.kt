/*
 * Keeps one offset between device and server time: syncWith writes it and now reads it. The field
 * is volatile, so a sync on one thread is seen by readers on other threads.
 */
package com.dranotix.presence.time

/**
 * The time the rotating entry codes are computed from: the device clock corrected by the offset
 * to the ticket server's clock, learnt from the server's answers.
 */
class SecureEntryClock {
    @Volatile
    var offsetMillis: Long = 0L
        private set

    fun now(): Long = System.currentTimeMillis() + offsetMillis

    /** Takes the server's time (such as the Date of its last answer) as the reference. */
    fun syncWith(serverTimeMillis: Long) {
        // Example: a server time of 1000 against a device time of 400 gives an offset of 600, so
        // now() returns the device time plus 600.
        offsetMillis = serverTimeMillis - System.currentTimeMillis()
    }
}
