/*
 * Reads the access token of each sign-in backend from a private preferences file, keyed per
 * AuthSource by tokenKey, with its expiry stored under the same key plus an "_expiration" suffix.
 * fetchTMAuthToken does the read on the IO dispatcher and gives null until
 * TicketsSDKSingleton.context has been set. fetchToken flattens that result to a plain string.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal interface TokenGetter {
    fun getToken(clientType: AuthSource): String
    fun getTMAuthToken(clientType: AuthSource): TMAuthToken?
}

/** Preferences file where the sign-in stores each backend's token. */
internal const val AUTH_TOKENS_FILE = "authorization_tokens_shared_preferences_file"

internal fun AuthSource.tokenKey(): String = when (this) {
    AuthSource.HOST -> "host_access_token"
    AuthSource.ARCHTICS -> "archtics_access_token"
    AuthSource.MFX -> "mfx_access_token"
    AuthSource.SPORTXR -> "sportxr_access_token"
}

/**
 * The stored access token of [source]; empty when there is none or it has expired.
 */
internal suspend fun fetchToken(source: AuthSource): String = fetchTMAuthToken(source)?.accessToken ?: ""

internal suspend fun fetchTMAuthToken(source: AuthSource): TMAuthToken? = withContext(Dispatchers.IO) {
    val context = TicketsSDKSingleton.context ?: return@withContext null
    val prefs = context.getSharedPreferences(AUTH_TOKENS_FILE, Context.MODE_PRIVATE)
    val token = prefs.getString(source.tokenKey(), null)
    val expiration = prefs.getLong(source.tokenKey() + "_expiration", 0L)
    when {
        token.isNullOrEmpty() -> null
        // A stored expiry of 0 counts as no expiry, so the token is kept. Any other expiry earlier
        // than now drops the token: for example, an expiry 1000 ms in the past returns null.
        expiration != 0L && expiration < System.currentTimeMillis() -> null
        else -> TMAuthToken(token, expiration)
    }
}
