/*
 * Adapter over PresenceLoginListener that turns token-refresh events into login events and gives
 * both login callbacks empty bodies, so a subclass may override only what it needs.
 */
package com.dranotix.tickets.login

import com.dranotix.tickets.login.TMLoginApi.BackendName

/**
 * A listener that only wants to know when a backend has a usable token: a refreshed token counts
 * as a successful login, a failed refresh as a failed one.
 */
abstract class SimpleLoginListener : PresenceLoginListener {
    override fun onLoginSuccessful(backendName: BackendName, accessToken: String) {}
    override fun onLoginFailed(backendName: BackendName, errorMessage: String) {}
    /**
     * A refreshed token arrives through onLoginSuccessful with the same backend and token, so a
     * subclass that overrides that one method sees both events.
     */
    override fun onTokenRefreshed(backendName: BackendName, accessToken: String) =
        onLoginSuccessful(backendName, accessToken)

    /**
     * Reported with a fixed message text, since a refresh failure carries none.
     */
    override fun onRefreshTokenFailed(backendName: BackendName) =
        onLoginFailed(backendName, "Token refresh failed")
}
