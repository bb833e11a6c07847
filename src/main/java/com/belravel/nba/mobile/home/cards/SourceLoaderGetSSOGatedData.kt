/*
 * Fetches account-gated JSON for SSO cards, authenticating with the access ticket cached by
 * BelravelAccountManager instead of a token passed in by the caller. Relative paths always use the
 * base URL with no league, and the default parameters are added. The request builder stays unbuilt
 * so that sign-on URLs can get a no-cache header first. Gson decodes the body into a type chosen
 * from the content type, dataConverter flattens it, and any failure returns an empty list.
 */
package com.belravel.nba.mobile.home.cards

import android.util.Log
import com.google.gson.Gson
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.util.config.Config
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

suspend fun SourceLoader.getSSOGatedData(
    path: String,
    contentType: Card.ContentType
): List<Any> {
    try {
        val url =
            ConnectionFactory.addQueryParameters(
                if (path.startsWith("http", true)) path
                else getBaseUrlByContentType(contentType, null) + path,
                ConnectionFactory.DEFAULT_PARAMETERS
            )
        Log.d("SourceLoader", "Loading data from:$url")
        val client = OkConnectionFactory.getCachedClient()
        // Left unbuilt here so the Cache-Control header below can still be added.
        val req =
            Request.Builder().headers(ConnectionFactory.DEFAULT_HEADERS.toHeaders())
                .addHeader("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .url(url)
        // Sign-on responses must not be served from the HTTP cache
        if (url.startsWith(Config.SIGN_ON_URL)) {
            req.addHeader("Cache-Control", "no-cache")
        }
        val response = client.newCall(req.build()).execute()
        if (response.isSuccessful && response.body != null) {
            // SSOForm, MemberInfo and TicketSeats have their own target types; every other content
            // type falls back to DefaultSSOType.
            val type = when (contentType) {
                Card.ContentType.SSOForm -> SSOFormType().type
                Card.ContentType.MemberInfo -> MemberInfoType().type
                Card.ContentType.TicketSeats -> TicketSeatsType().type
                else -> DefaultSSOType().type
            }

            val responseString = response.body!!.string()
            DLog.v("SourceLoader", "H16 response $responseString")
            // This shadows the HTTP response, whose body was already closed by string().
            val response = Gson().fromJson<Any>(responseString, type)
            if (response != null) {
                return dataConverter.flattenResponse(response, contentType)
            }
        } else {
            Log.w("SourceLoader", "Failed to fetch data from: $url")
            response.close()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w("SourceLoader", e)
    }
    return emptyList()
}
