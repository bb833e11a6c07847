package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset E24S (layout card_medal_count_e24). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardGameSportE24SViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
