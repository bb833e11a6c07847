/*
 * Fetches a card's JSON feed with OkHttp and hands the parsed result to dataConverter. The URL
 * gets the default query parameters, and the request carries the default headers plus JSON Accept
 * and Content-Type headers. Gson decodes the body into a type picked from the content type.
 * Non-success responses, null bodies, null parse results and exceptions all return an empty list.
 */
package com.belravel.nba.mobile.home.cards

import android.util.Log
import com.google.gson.Gson
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

suspend fun SourceLoader.getJSONResponse(
    path: String,
    contentType: Card.ContentType,
    league: String? = null
): List<Any> {
    try {
        // Unlike fetchDataFromNetwork, no preview-mode suffix is added here; absolute "http" paths
        // skip the base URL but still receive DEFAULT_PARAMETERS.
        val url =
            ConnectionFactory.addQueryParameters(
                if (path.startsWith("http", true)) path
                else getBaseUrlByContentType(contentType, league) + path,
                ConnectionFactory.DEFAULT_PARAMETERS
            )
        Log.d("SourceLoader", "Loading data from:$url")
        val client = OkConnectionFactory.getCachedClient()
        val request =
            Request.Builder().headers(ConnectionFactory.DEFAULT_HEADERS.toHeaders())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .url(url)
                .build()

        // execute() is synchronous, so the calling coroutine's thread waits for the reply.
        val response = client.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            // Gson target type depends on the card's content type
            val type = when (contentType) {
                Card.ContentType.Weather -> WeatherType().type
                Card.ContentType.WeatherCluster -> WeatherClusterType().type
                Card.ContentType.SelfSegmentation -> SelfSegmentationType().type
                else -> DefaultContentType().type
            }
            // string() reads the whole body and closes it, so only the failure branch closes the
            // response itself.
            val responseString = response.body!!.string()
            DLog.v("SourceLoader", "JSON response $responseString")
            val response =
                Gson().fromJson<Any>(responseString, type)
            if (response != null) {
                return dataConverter.flattenResponse(response, contentType)
            }
        } else {
            response.close()
            Log.w("SourceLoader", "Failed to fetch data from: $url")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w("SourceLoader", e)
    }
    return emptyList()
}
