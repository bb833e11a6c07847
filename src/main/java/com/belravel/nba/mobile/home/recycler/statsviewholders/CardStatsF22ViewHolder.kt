package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset F22 (layout card_stats_f22). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStatsF22ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?
) : BaseStatsViewHolder(itemView, loader)
