package com.belravel.nba.mobile.personalizedjersey.network

import android.util.Log
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.util.config.Config
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the personalized jersey service: loads the jersey templates. Requests carry the signed-
 * in user's access ticket; the JSON answer is parsed with Gson. A failed request gives an exception
 * as the result instead of the response.
 */
object PersonalizedJerseyRequestUtil {

    /**
     * Fetches the jersey templates at [path] (relative to `Config.JERSEY_URL` unless it starts with
     * "http") and returns the parsed [TemplateResponse], or the exception that describes the
     * failure.
     */
    suspend fun getTemplates(path: String): Any =
        withContext(Dispatchers.IO) { fetch(path, Config.JERSEY_URL, TemplateResponse::class.java) }

    private fun <T : Any> fetch(path: String, baseUrl: String, clazz: Class<T>): Any {
        return try {
            val url = if (path.startsWith("http", true)) path else baseUrl + path
            Log.d("PersonalizedJerseyRequestUtil", "Loading data from:$url")
            val headers = mapOf(
                "X-BelraVel-Ticket" to BelravelAccountManager.getCachedAccessTicket(),
                "Accept" to "application/json",
                "Content-Type" to "application/json"
            )
            val connection = ConnectionFactory.getConnection(
                url, ConnectionFactory.RequestMethod.GET, null, headers, null,
                true, true, ConnectionFactory.USE_OS_PARAM
            )
            if (!connection.successfulResponse() || connection.data == null) {
                return IOException("Request failed with code ${connection.code}: $url")
            }
            Gson().fromJson(String(connection.data, Charsets.UTF_8), clazz)
                ?: IOException("Empty response: $url")
        } catch (e: Exception) {
            e
        }
    }
}
