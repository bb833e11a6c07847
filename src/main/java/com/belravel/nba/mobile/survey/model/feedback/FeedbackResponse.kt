package com.belravel.nba.mobile.survey.model.feedback

/**
 * A survey (feedback form) configuration, as the survey service answers it.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class FeedbackResponse
