package com.belravel.nba.mobile.newloyalty.model.achievement

/**
 * One achievement of a loyalty program, as the loyalty service answers it:
 * `{"name":..,"description":..,"points":..,"imageUrl":..}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class LoyaltyAchievement(
    val name: String? = null,
    val description: String? = null,
    val points: Int? = null,
    val imageUrl: String? = null
)
