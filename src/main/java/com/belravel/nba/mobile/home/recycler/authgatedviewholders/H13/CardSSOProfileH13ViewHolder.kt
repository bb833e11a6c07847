package com.belravel.nba.mobile.home.recycler.authgatedviewholders.H13

import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.databinding.CardSsoProfileH13Binding

/**
 * Card row of preset H13 (layout card_sso_profile_h13). Shows the card in its style and its items, as the base holder does.
 */
class CardSSOProfileH13ViewHolder(
    binding: CardSsoProfileH13Binding,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?,
    cacheProvider: ViewHolderCacheProvider?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(binding.root)
