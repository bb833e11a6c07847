package com.belravel.nba.mobile.home.recycler

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup

/**
 * Card row of preset F6 (layout card_top_categories_f6). Shows the card in its style and its items, as the base holder does.
 */
class TopCategoriesCardF6ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
