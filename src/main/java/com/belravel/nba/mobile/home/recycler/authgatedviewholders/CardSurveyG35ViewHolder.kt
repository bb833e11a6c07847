package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/**
 * Card row of preset G35 (layout card_survey_g35). Shows the card in its style and its items, as the base holder does.
 */
class CardSurveyG35ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?,
    cacheProvider: ViewHolderCacheProvider?,
    popup: RedesignCardsListPopup?
) : BaseViewHolder(itemView)
