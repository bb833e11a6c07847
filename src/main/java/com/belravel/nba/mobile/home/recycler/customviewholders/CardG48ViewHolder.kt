package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset G48 (layout card_push_toggle_g55). Shows the card in its style and its items, as the base holder does.
 */
class CardG48ViewHolder(
    itemView: View,
    actionProvider: CardsActionProvider?,
    provider: MiscDataProvider?
) : BaseViewHolder(itemView)
