package com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate

/**
 * The personalized jersey templates, as the jersey service answers them:
 * `{"templates":[{"name":..,"imageUrl":..}]}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class TemplateResponse(val templates: List<Template>? = null) {
    /** One jersey design the user can personalize. */
    class Template(val name: String? = null, val imageUrl: String? = null)
}
