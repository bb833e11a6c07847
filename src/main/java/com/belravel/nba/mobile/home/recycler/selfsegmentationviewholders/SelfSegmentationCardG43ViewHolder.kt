package com.belravel.nba.mobile.home.recycler.selfsegmentationviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset G43 (layout card_self_segmentation_card_g43). Shows the card in its style and its items, as the base holder does.
 */
class SelfSegmentationCardG43ViewHolder(
    parent: ViewGroup,
    actionProvider: CardsActionProvider?,
    provider: MiscDataProvider?
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_self_segmentation_card_g43, parent, false))
