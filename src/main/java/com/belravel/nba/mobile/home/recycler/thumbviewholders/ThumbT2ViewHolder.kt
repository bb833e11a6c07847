package com.belravel.nba.mobile.home.recycler.thumbviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.mediaviewholders.BaseMediaViewHolder

/**
 * Card row of preset T2 (layout card_view_thumbnail_t2). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class ThumbT2ViewHolder(
    itemView: View
) : BaseMediaViewHolder(itemView, null)
