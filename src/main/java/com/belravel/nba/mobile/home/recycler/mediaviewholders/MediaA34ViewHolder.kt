/*
 * Binds a media card, then sets up its sponsor logo: a non-blank sponsor URL is loaded into the
 * sponsor image with Picasso and the divider shown; otherwise the divider goes invisible and the
 * image is removed.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View

import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

class MediaA34ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)

        Card.getMediaItem(card)?.let { mediaItem ->
            mediaItem.sponsorImageUrl.trim().takeUnless { it.isBlank() }?.let { sponsorURL ->
                Picasso.get().load(sponsorURL.trim()).into(mediaSponsorImage)
                itemView.findViewById<View>(R.id.card_line_divider).visibility = View.VISIBLE
            } ?: run {
                itemView.findViewById<View>(R.id.card_line_divider).visibility = View.INVISIBLE
                mediaSponsorImage?.visibility = View.GONE
            }
        }
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
    }
}
