package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View

/**
 * Card row of preset H10B (layout card_schedule_h10). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class ScheduleH10BViewHolder(
    itemView: View
) : BaseScheduleViewHolder(itemView, null)
