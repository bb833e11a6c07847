package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset G21 (layout card_game_flow_g21). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardGameFlowG21ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?
) : BaseStatsViewHolder(itemView, loader)
