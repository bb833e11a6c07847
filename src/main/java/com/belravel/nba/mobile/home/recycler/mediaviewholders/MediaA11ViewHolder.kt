/*
 * Renders a composite card that stacks one A3 media card above a media carousel, both built from
 * the same media items of the bound card. Each bind clears the container and inflates new child
 * views and view holders, so children are never reused between binds. The outer card's styling is
 * applied last, even when there are no items.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.NewCarouselViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

class MediaA11ViewHolder(itemView: View,
                         private val loader: RecyclerViewDataLoader?,
                         private val viewHolderCache: ViewHolderCacheProvider?,
                         private val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    override fun bind(card: ShadowCard) {

        val mediaItems = Card.getMediaItems(card)
        // add media card A3
        container?.let { container ->
            if (mediaItems.isNullOrEmpty()) return@let

            // Clearing first stops a rebind from stacking duplicate children. With null or empty
            // items, the early return skips this step and leaves any earlier children in place.
            container.removeAllViews()
            val view = inflater.inflate(R.layout.card_media_a3, container, false)
            val vh = MediaA3ViewHolder(view, provider)
            container.addView(vh.itemView)
            val shadowCard = MediaA3ShadowCard(card, mediaItems)
            vh.bind(shadowCard)
            // The same card background color is passed for both color arguments, together with the
            // card's corner radius in dp.
            vh.updateBackgroundAndBorderColor(
                    card.style.getCardBGColor(context),
                card.style.getCardBGColor(context),
                card.style.cardCornerRadius.radiusInDp
            )

            // add carousel media card
            val view1 = inflater.inflate(R.layout.card_media_carousel, container, false)
            // The margins below are set before the view is added to the container: 10dp at start,
            // end and bottom, and 16dp on top.
            val vh1 = NewCarouselViewHolder(view1, loader, viewHolderCache, null, provider)
            (vh1.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = UiUtils.dpToPixels(10)
            (vh1.itemView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = UiUtils.dpToPixels(10)
            (vh1.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UiUtils.dpToPixels(10)
            (vh1.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = UiUtils.dpToPixels(16)
            container.addView(vh1.itemView)
            val shadowCard1 = MediaCarouselShadowCard(card, mediaItems)
            vh1.bind(shadowCard1)
        }
        // Runs on every bind, including the early-return case with no media items.
        updateStyling(card.style)
    }
}
