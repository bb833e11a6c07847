package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder

/**
 * Card row of preset H12 (layout card_account_rep_h12). Shows the card in its style and its items, as the base holder does.
 */
class CardAccountRepH12ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView)
