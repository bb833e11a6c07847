package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider

/**
 * Card row of preset H38 (layout card_sso_profile_h38). Shows the card in its style and its items, as the base holder does.
 */
class CardSSOProfileH38ViewHolder(
    itemView: View,
    actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView)
