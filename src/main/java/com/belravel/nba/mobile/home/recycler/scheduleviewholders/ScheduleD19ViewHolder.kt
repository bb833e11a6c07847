package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View

/**
 * Card row of preset D19 (layout card_schedule_d19). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class ScheduleD19ViewHolder(
    itemView: View,
    leagueOverride: String?
) : BaseScheduleViewHolder(itemView, leagueOverride)
