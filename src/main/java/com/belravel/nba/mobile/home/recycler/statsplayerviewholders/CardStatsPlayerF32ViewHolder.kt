package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset F32 (layout card_stats_player_f32). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsPlayerF32ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
