package com.belravel.nba.mobile.home.recycler.customviewholders.g42

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset G42 (layout card_push_g42). Shows the card in its style and its items, as the base holder does.
 */
class CardPushG42ViewHolder(
    parent: ViewGroup,
    provider: MiscDataProvider?
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_push_g42, parent, false))
