package com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate

/**
 * The personalized jersey templates, as the jersey service answers them.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class TemplateResponse
