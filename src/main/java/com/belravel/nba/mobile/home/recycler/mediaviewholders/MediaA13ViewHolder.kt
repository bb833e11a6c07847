package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View

/**
 * Card row of preset A13 (layout card_media_a13). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class MediaA13ViewHolder(
    itemView: View
) : BaseMediaViewHolder(itemView, null)
