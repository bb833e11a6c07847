package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View

/**
 * Card row of preset H10 (layout card_schedule_h10). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class ScheduleH10ViewHolder(
    itemView: View,
    leagueOverride: String?
) : BaseScheduleViewHolder(itemView, leagueOverride)
