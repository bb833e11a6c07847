package com.belravel.nba.mobile.newloyalty.model.achievement

/**
 * One achievement of a loyalty program, as the loyalty service answers it.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class LoyaltyAchievement
