package com.belravel.nba.mobile.home.recycler.statsviewholders.e22

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset E22 (layout card_team_stats_e22). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardTeamStatsE22ViewHolder(
    parent: ViewGroup
) : BaseStatsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_team_stats_e22, parent, false), null)
