/*
 * Fetches the signed-in user's picks activity as JSON and returns its entries. The request sends
 * the given token in the X-BelraVel-Ticket header and the device locale as Accept-Language. The
 * body is decoded with Gson into PicksActivityData, and its entry list is returned as it is,
 * without going through dataConverter. Any failure yields an empty list.
 */
package com.belravel.nba.mobile.home.cards

import android.util.Log
import com.google.gson.Gson
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.data.PicksActivityData
import java.util.Locale
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

suspend fun SourceLoader.getPicksActivityData(
    path: String,
    contentType: Card.ContentType,
    league: String? = null,
    token: String
): List<Any> {
    try {
        // contentType and league are used only to choose the base URL for relative paths.
        val url =
            ConnectionFactory.addQueryParameters(
                if (path.startsWith("http", true)) path
                else getBaseUrlByContentType(contentType, league) + path,
                ConnectionFactory.DEFAULT_PARAMETERS
            )
        android.util.Log.d("SourceLoader", "Loading data from:$url")
        val client = OkConnectionFactory.getCachedClient()
        // Locale.toString() uses underscores, so a locale of "en_US" is sent as "en-US" in
        // Accept-Language.
        val request =
            Request.Builder().headers(ConnectionFactory.DEFAULT_HEADERS.toHeaders())
                .addHeader("X-BelraVel-Ticket", token)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader(
                    "Accept-Language",
                    Locale.getDefault().toString().replace("_", "-")
                )
                .url(url)
                .build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            val type = PicksActivityTypeToken().type

            val responseString = response.body!!.string()
            DLog.v("SourceLoader", "G57 response $responseString")
            val response: PicksActivityData? =
                Gson().fromJson<PicksActivityData>(responseString, type)
            // A null parse result, as Gson gives for an empty body, falls through to the empty
            // list.
            if (response != null) {
                return response.entry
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
