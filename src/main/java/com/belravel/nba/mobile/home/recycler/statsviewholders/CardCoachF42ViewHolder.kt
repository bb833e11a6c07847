package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset F42 (layout card_coach_detail_f42). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardCoachF42ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
