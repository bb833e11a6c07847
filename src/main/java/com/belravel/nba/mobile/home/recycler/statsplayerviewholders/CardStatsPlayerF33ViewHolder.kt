package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset F33 (layout card_stats_player_f33). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsPlayerF33ViewHolder(
    itemView: View,
    cacheProvider: ViewHolderCacheProvider?
) : BaseStatsViewHolder(itemView, null)
