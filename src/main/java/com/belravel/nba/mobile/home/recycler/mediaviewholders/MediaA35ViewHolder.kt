package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset A35 (layout card_media_a35). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaA35ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider)
