package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset F31 (layout card_stats_player_f31). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsPlayerF31ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
