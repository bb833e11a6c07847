package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset F30S (layout card_stats_player_f30). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardGameSportF30SViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
