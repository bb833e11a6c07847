package com.belravel.nba.mobile.promotions.model.promotion

/**
 * A list of promotion offers, as the promotions service answers it:
 * `{"promotions":[{"title":..,"description":..,"imageUrl":..,"endDate":..}]}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class PromotionList(val promotions: List<Promotion>? = null) {
    /** One offer. */
    class Promotion(
        val title: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val endDate: String? = null
    )
}
