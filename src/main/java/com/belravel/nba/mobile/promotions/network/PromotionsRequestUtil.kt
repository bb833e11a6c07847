package com.belravel.nba.mobile.promotions.network

import com.belravel.nba.mobile.promotions.model.promotion.PromotionList
import com.belravel.nba.mobile.newloyalty.network.fetchServiceJson
import com.belravel.nba.mobile.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the promotions service: loads a list of promotion offers. Requests carry the signed-in
 * user's access ticket; the JSON answer is parsed with Gson. A failed request gives an exception as
 * the result instead of the response.
 */
object PromotionsRequestUtil {

    /**
     * Fetches the promotions at [path] (relative to `Config.PROMOTIONS_OFFERS_URL` unless it starts
     * with "http") and returns the parsed [PromotionList], or the exception that describes the
     * failure.
     */
    suspend fun getPromotionsByPath(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.PROMOTIONS_OFFERS_URL, PromotionList::class.java) }
}
