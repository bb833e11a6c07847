package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset E26 (layout card_stats_player_e26). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsPlayerE26ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
