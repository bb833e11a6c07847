package com.belravel.nba.mobile.promotions.model.promotion

/**
 * A list of promotion offers, as the promotions service answers it.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class PromotionList
