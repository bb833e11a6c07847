package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset B20 (layout card_media_b20). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaB20ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider)
