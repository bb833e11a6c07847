package com.belravel.nba.mobile.home.recycler.promotionsviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset G52 (layout card_offer_g52). Shows the card in its style and its items, as the base holder does.
 */
class CardPromotionsOfferG52ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?
) : BaseViewHolder(itemView)
