package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset D20 (layout card_schedule_list_d20). Shows its game (team logos, spoken summary; a tap opens the game) as the schedule base binds it.
 */
class CardScheduleListD20ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseScheduleViewHolder(itemView, null)
