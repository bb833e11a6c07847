package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset F2 (layout card_roster_f2). Shows the card in its style and its items, as the base holder does.
 */
class CardRosterF2ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
