package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset G50 (layout card_starting_5_g50). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardStarting5G50ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?
) : BaseStatsViewHolder(itemView, loader)
