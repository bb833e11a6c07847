package com.belravel.nba.mobile.digitalcollectibles.network

import com.belravel.nba.mobile.digitalcollectibles.model.DigitalCollectiblesResponse
import com.belravel.nba.mobile.newloyalty.network.fetchServiceJson
import com.belravel.nba.mobile.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the digital collectibles service: loads a collectibles program. Requests carry the
 * signed-in user's access ticket; the JSON answer is parsed with Gson. A failed request gives an
 * exception as the result instead of the response.
 */
object DigitalCollectiblesRequestUtil {

    /**
     * Fetches the collectibles program at [path] (relative to `Config.DIGITAL_COLLECTIBLES_URL`
     * unless it starts with "http") and returns the parsed [DigitalCollectiblesResponse], or the
     * exception that describes the failure.
     */
    suspend fun getCollectibleProgram(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.DIGITAL_COLLECTIBLES_URL, DigitalCollectiblesResponse::class.java) }
}
