package com.belravel.nba.mobile.picks.network

import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.newloyalty.network.fetchServiceJson
import com.belravel.nba.mobile.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the picks service: loads a picks leaderboard. Requests carry the signed-in user's
 * access ticket; the JSON answer is parsed with Gson. A failed request gives an exception as the
 * result instead of the response.
 */
object PicksRequestUtil {

    /**
     * Fetches the leaderboard at [path] (relative to `Config.PICKS_URL` unless it starts with
     * "http") and returns the parsed [LeaderboardResponse], or the exception that describes the
     * failure.
     */
    suspend fun getLeaderboardResponse(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.PICKS_URL, LeaderboardResponse::class.java) }
}
