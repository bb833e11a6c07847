/*
 * A closed set of singleton states, so a when over SDKState needs no else branch.
 */
package com.dranotix.tickets

/**
 * Where the SDK stands in its start-up when something asks (the session-expired alert).
 */
sealed class SDKState {
    object Unknown : SDKState()
    object Configured : SDKState()
    object LoggedIn : SDKState()
}
