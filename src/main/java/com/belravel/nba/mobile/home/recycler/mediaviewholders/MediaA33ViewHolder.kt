/*
 * Binds a media card that adds a sponsor logo and a divider when the media item carries a sponsor
 * image URL, and leaves everything else to the base bind.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobileapp.R

class MediaA33ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)

        val mediaItem = Card.getMediaItem(card)
        if (mediaItem != null) {
            // isNotBlank rejects whitespace-only URLs, and the URL is trimmed before Picasso loads
            // it into mediaSponsorImage.
            if (mediaItem.sponsorImageUrl.isNotBlank()){
                //Add sponsor logo and divider
                Picasso.get().load(mediaItem.sponsorImageUrl.trim()).into(mediaSponsorImage)
                itemView.findViewById<View>(R.id.card_line_divider).visibility=View.VISIBLE
            }else{
                //Hide sponsor logo
                itemView.findViewById<View>(R.id.card_line_divider).visibility=View.INVISIBLE
                // The divider is INVISIBLE, so it keeps its space, while the logo is GONE and
                // takes up none.
                mediaSponsorImage?.visibility=View.GONE
            }
        }
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
    }
}
