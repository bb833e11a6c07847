package com.belravel.nba.mobile.picks.model.leaderboard

/**
 * A picks leaderboard, as the picks service answers it.
 * Gson target of the service's JSON; the home card shows it as one item, reading none of its fields.
 */
class LeaderboardResponse
