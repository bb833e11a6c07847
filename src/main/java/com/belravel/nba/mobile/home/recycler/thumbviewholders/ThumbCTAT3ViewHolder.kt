package com.belravel.nba.mobile.home.recycler.thumbviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.mediaviewholders.BaseMediaViewHolder

/**
 * Card row of preset T3 (layout card_view_cta_t3). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class ThumbCTAT3ViewHolder(
    itemView: View
) : BaseMediaViewHolder(itemView, null)
