package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset F3 (layout card_player_stats_f3). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardPlayerStatsF3ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
