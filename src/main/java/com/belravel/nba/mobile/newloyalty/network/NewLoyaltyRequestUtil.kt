/*
 * Loads loyalty data over HTTP and hands back either the parsed model or the failure as a value.
 * Both public functions switch to the IO dispatcher and call fetchServiceJson. That function
 * builds the address, sends a GET with the ticket and JSON headers, and parses the body with Gson.
 * Callers must check the returned Any with an is test for the model type or for an exception.
 */
package com.belravel.nba.mobile.newloyalty.network

import android.util.Log
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.util.config.Config
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the loyalty service: loads a program's achievement groups and single achievements.
 * Requests carry the signed-in user's access ticket; the JSON answer is parsed with Gson. A failed
 * request gives an exception as the result instead of the response.
 */
object NewLoyaltyRequestUtil {

    /**
     * Fetches the achievements of a loyalty program at [path] (relative to `Config.getBaseUrl()`
     * unless it starts with "http") and returns the parsed [LoyaltyProgramAchievements], or the
     * exception that describes the failure.
     */
    suspend fun getLoyaltyProgramAchievementsByPath(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.getBaseUrl(), LoyaltyProgramAchievements::class.java) }

    /**
     * Fetches one achievement at [path] (relative to `Config.getBaseUrl()` unless it starts with
     * "http") and returns the parsed [LoyaltyAchievement], or the exception that describes the
     * failure.
     */
    suspend fun getLoyaltyAchievementByPath(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.getBaseUrl(), LoyaltyAchievement::class.java) }
}

/**
 * GET of a service path (relative to [baseUrl] unless it starts with "http") with the signed-in
 * user's access ticket; the JSON answer parsed with Gson into [clazz], or the exception that
 * describes the failure. Shared by the service clients of the home cards.
 */
internal fun <T : Any> fetchServiceJson(path: String, baseUrl: String, clazz: Class<T>): Any {
    return try {
        // The prefix test ignores case, so a path starting "HTTP" in capitals is also taken as it
        // is. Otherwise baseUrl is prepended with no separator added, so one of the two must
        // supply the slash.
        val url = if (path.startsWith("http", true)) path else baseUrl + path
        Log.d("ServiceJson", "Loading data from:$url")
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
            // This return leaves the try with an IOException as the result instead of throwing it.
            return IOException("Request failed with code ${connection.code}: $url")
        }
        // Gson yields null for an empty body, which becomes an IOException result.
        Gson().fromJson(String(connection.data, Charsets.UTF_8), clazz)
            ?: IOException("Empty response: $url")
    } catch (e: Exception) {
        // Any exception, including a Gson parse error, is returned as the value rather than
        // thrown.
        e
    }
}
