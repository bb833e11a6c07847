package com.belravel.nba.mobile.survey.model.feedback

/**
 * A survey (feedback form) configuration, as the survey service answers it:
 * `{"title":..,"description":..,"questions":[{"text":..}]}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class FeedbackResponse(
    val title: String? = null,
    val description: String? = null,
    val questions: List<Question>? = null
) {
    /** One question of the survey. */
    class Question(val text: String? = null)
}
