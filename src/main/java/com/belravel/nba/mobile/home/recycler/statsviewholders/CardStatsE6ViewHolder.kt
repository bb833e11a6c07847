package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset E6 (layout card_stats_e6). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsE6ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
