package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.mediaviewholders.BaseMediaViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Card row of preset F52 (layout card_media_f52). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaF52ViewHolder(
    parent: ViewGroup,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_media_f52, parent, false), provider)
