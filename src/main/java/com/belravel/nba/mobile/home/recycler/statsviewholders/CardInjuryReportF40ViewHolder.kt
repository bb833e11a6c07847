package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset F40 (layout card_injury_report_f40). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardInjuryReportF40ViewHolder(
    itemView: View,
    cacheProvider: ViewHolderCacheProvider?,
    actionProvider: CardsActionProvider?
) : BaseStatsViewHolder(itemView, null)
