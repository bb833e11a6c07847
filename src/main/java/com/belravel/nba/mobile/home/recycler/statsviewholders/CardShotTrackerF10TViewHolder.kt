package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset F10T (layout card_shot_tracker_f10). Shows its title and its items, asking for them while it has none, as the stats base does.
 */
class CardShotTrackerF10TViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseStatsViewHolder(itemView, loader)
