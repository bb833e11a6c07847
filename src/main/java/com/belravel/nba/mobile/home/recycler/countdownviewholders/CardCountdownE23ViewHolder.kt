package com.belravel.nba.mobile.home.recycler.countdownviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset E23 (layout card_countdown_e23). Shows the card in its style and its items, as the base holder does.
 */
class CardCountdownE23ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
