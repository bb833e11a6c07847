package com.belravel.nba.mobile.home.recycler.rosterviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset F43 (layout card_roster_list_f43). Shows the card in its style and its items, as the base holder does.
 */
class CardRosterF43ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
