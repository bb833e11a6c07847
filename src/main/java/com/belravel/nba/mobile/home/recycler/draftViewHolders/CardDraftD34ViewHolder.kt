package com.belravel.nba.mobile.home.recycler.draftViewHolders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset D34 (layout card_draft_d34). Shows the card in its style and its items, as the base holder does.
 */
class CardDraftD34ViewHolder(
    itemView: View
) : BaseViewHolder(itemView)
