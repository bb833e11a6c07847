package com.belravel.nba.mobile.picks.model.leaderboard

/**
 * A picks leaderboard, as the picks service answers it:
 * `{"title":..,"entries":[{"rank":..,"name":..,"points":..}]}`.
 * Gson target of the service's JSON; the home card shows its values.
 */
class LeaderboardResponse(val title: String? = null, val entries: List<Entry>? = null) {
    /** One player's place on the leaderboard. */
    class Entry(val rank: Int? = null, val name: String? = null, val points: Int? = null)
}
