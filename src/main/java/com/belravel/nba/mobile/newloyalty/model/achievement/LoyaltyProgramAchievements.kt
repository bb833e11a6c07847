package com.belravel.nba.mobile.newloyalty.model.achievement

/**
 * The achievement groups of a loyalty program, as the loyalty service answers them:
 * `{"groups":[{"name":..,"achievements":[<LoyaltyAchievement>]}]}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class LoyaltyProgramAchievements(val groups: List<Group>? = null) {
    /** A named group of achievements. */
    class Group(val name: String? = null, val achievements: List<LoyaltyAchievement>? = null)
}
