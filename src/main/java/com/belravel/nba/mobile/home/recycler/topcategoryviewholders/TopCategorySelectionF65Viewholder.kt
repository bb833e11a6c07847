package com.belravel.nba.mobile.home.recycler.topcategoryviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset F65 (layout card_category_select_list_f65). Shows the card in its style and its items, as the base holder does.
 */
class TopCategorySelectionF65Viewholder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
