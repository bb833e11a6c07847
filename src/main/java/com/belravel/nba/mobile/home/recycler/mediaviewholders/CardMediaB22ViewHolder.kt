package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader

/**
 * Card row of preset B22 (layout card_media_b22). Shows its media item (title, image, type label, date, sponsor, share) as the media base binds it.
 */
class CardMediaB22ViewHolder(
    itemView: View,
    loader: RecyclerViewDataLoader?
) : BaseMediaViewHolder(itemView, null)
