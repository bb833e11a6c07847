package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset F19 (layout card_player_stats_f19). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardPlayerStatsF19ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?
) : BaseStatsViewHolder(itemView, loader)
