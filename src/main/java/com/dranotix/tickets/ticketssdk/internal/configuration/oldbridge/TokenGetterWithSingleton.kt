/*
 * Implements TokenGetter by running fetchToken or fetchTMAuthToken in runBlocking, so each call
 * blocks the calling thread until the fetch coroutine returns.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

import kotlinx.coroutines.runBlocking

internal class TokenGetterWithSingleton : TokenGetter {
    override fun getToken(clientType: AuthSource) = runBlocking { fetchToken(clientType) }

    override fun getTMAuthToken(clientType: AuthSource) = runBlocking {
        fetchTMAuthToken(clientType)
    }
}
