package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset F7 (layout card_player_f7). Shows the card in its style and its items, as the base holder does.
 */
class CardPlayerF7ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
