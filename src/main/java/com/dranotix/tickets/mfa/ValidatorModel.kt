/*
 * The enabled flag is fixed at construction, and both it and isHostEvent must be true.
 */
package com.dranotix.tickets.mfa

/**
 * Whether a transfer needs the multi-factor check first: only host events, and only when the SDK's
 * configuration turns it on for the host backend.
 */
class ValidatorModel(private val hostMfaEnabled: Boolean) {
    fun isHostMfaEnabled(isHostEvent: Boolean): Boolean = hostMfaEnabled && isHostEvent
}
