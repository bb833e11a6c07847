package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset H49 (layout card_digital_collectibles_h49). Shows the card in its style and its items, as the base holder does.
 */
class DigitalCollectiblesH49ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?,
    cacheProvider: ViewHolderCacheProvider?,
    popup: RedesignCardsListPopup?,
    actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView)
