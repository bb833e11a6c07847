package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset F41C (layout card_coach_detail_f41c). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardCoachDetailF41CViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
