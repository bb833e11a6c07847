package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset G46 (layout card_current_seats_g46). Shows the card in its style and its items, as the base holder does.
 */
class CardCurrentSeatInfoG46ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
