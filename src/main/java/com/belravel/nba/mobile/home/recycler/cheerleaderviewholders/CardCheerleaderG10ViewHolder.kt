package com.belravel.nba.mobile.home.recycler.cheerleaderviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset G10 (layout card_cheerleader_g10). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardCheerleaderG10ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
