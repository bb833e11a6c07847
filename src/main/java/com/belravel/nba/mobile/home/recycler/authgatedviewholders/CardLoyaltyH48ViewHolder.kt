package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset H48 (layout card_loyalty_h48). Shows the card in its style and its items, as the base holder does.
 */
class CardLoyaltyH48ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?
) : BaseViewHolder(itemView)
