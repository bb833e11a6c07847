package com.belravel.nba.mobile.personalizedjersey.network

import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.newloyalty.network.fetchServiceJson
import com.belravel.nba.mobile.util.config.Config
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
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.JERSEY_URL, TemplateResponse::class.java) }
}
