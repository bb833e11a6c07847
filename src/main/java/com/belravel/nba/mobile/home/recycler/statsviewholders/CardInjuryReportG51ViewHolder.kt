package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View

/**
 * Card row of preset G51 (layout card_injury_report_g51). Shows its title and asks for its stats while it has none, as the stats base does.
 */
class CardInjuryReportG51ViewHolder(
    itemView: View
) : BaseStatsViewHolder(itemView, null)
