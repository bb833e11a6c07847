package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.mediaviewholders.BaseMediaViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset F51 (layout card_media_f51). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaF51ViewHolder(
    parent: ViewGroup,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_media_f51, parent, false), provider)
