package com.belravel.nba.mobile.survey.network

import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.newloyalty.network.fetchServiceJson
import com.belravel.nba.mobile.util.config.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client of the survey service: loads a survey (feedback form) configuration. Requests carry the
 * signed-in user's access ticket; the JSON answer is parsed with Gson. A failed request gives an
 * exception as the result instead of the response.
 */
object SurveyRequestUtil {

    /**
     * Fetches the survey configuration at [path] (relative to `Config.MEDIA_URL` unless it starts
     * with "http") and returns the parsed [FeedbackResponse], or the exception that describes the
     * failure.
     */
    suspend fun getSurveyData(path: String): Any =
        withContext(Dispatchers.IO) { fetchServiceJson(path, Config.MEDIA_URL, FeedbackResponse::class.java) }
}
