package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View

/**
 * Card row of preset G51 (layout card_injury_report_g51). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardInjuryReportG51ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
