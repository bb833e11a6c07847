/*
 * Hook for host activities that TmxSessionExpiredAlert calls after its dialog signs out.
 */
package com.dranotix.tickets.ticketssdk

/** Implemented by a host activity that wants to know when the member's session expired. */
interface SessionExpiredHandler {
    fun onSessionExpired()
}
