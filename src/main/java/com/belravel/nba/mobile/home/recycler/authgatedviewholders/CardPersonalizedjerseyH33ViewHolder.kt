package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset H33 (layout card_personalized_jersey_h33). Shows the card in its style and its items, as the base holder does.
 */
class CardPersonalizedjerseyH33ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?,
    cacheProvider: ViewHolderCacheProvider?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
