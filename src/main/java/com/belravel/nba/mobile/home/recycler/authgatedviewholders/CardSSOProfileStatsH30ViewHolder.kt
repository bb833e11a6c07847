package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider

/**
 * Card row of preset H30 (layout card_profile_stats_h30). Shows the card in its style and its items, as the base holder does.
 */
class CardSSOProfileStatsH30ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView)
