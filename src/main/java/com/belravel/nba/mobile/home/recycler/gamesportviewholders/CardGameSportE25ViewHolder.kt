package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder

/**
 * Card row of preset E25 (layout card_medalist_e25). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardGameSportE25ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
