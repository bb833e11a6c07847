package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset H16 (layout card_sso_form_h16). Shows the card in its style and its items, as the base holder does.
 */
class CardSSOFormH16ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    cacheProvider: ViewHolderCacheProvider?,
    provider: MiscDataProvider?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
