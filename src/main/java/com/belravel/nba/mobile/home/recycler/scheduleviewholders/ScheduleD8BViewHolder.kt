package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset D8B (layout card_schedule_d8b). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class ScheduleD8BViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseScheduleViewHolder(itemView, null)
