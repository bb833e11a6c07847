package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Card row of preset A2I (layout card_media_a2i_variant). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaA2IViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider)
