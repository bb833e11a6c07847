package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View

/**
 * Card row of preset D21 (layout card_schedule_d21). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class ScheduleD21ViewHolder(
    itemView: View,
    leagueOverride: String?
) : BaseScheduleViewHolder(itemView, leagueOverride)
