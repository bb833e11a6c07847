package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset F16 (layout card_player_stats_f16). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardPlayerStatsF16ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
