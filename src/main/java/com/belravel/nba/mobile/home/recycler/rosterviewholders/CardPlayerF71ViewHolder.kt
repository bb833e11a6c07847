package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset F71 (layout card_player_f71). Shows the card in its style and its items, as the base holder does.
 */
class CardPlayerF71ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
