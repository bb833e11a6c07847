package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset G44 (layout card_device_profile_edit_card_g44). Shows the card in its style and its items, as the base holder does.
 */
class DeviceProfileEditCardG44ViewHolder(
    parent: ViewGroup,
    cacheProvider: ViewHolderCacheProvider?,
    actionProvider: CardsActionProvider?,
    provider: MiscDataProvider?
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_device_profile_edit_card_g44, parent, false))
