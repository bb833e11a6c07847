package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset B13 (layout card_media_b13). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaB13ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider)
