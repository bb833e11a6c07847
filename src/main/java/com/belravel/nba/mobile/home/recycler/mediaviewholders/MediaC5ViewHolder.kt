/*
 * Binds a media card in a white-on-gradient style. After the base binding and the date formatting,
 * it applies a gradient, forces the title, date and share button to white, and refreshes the media
 * labels.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.Color
import android.view.View

import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

import java.text.ParseException

class MediaC5ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)
        Card.getMediaItem(card)?.let { item ->
            try {
                if (Config.isAFLApp()) {
                    mediaDate?.text = DateFormatter.formatDate(
                            item.dateObject,
                            DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS
                    )
                } else {
                    mediaDate?.text = DateFormatter.formatDate(
                            item.dateObject,
                            DateFormatter.DATE_FORMATTER_MONTH_SHORT
                    )
                }
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = item.date_string
            }
        }
        // These three calls sit outside the let, so they run even when the card has no media item.
        applyGradient()
        setHardCodedTextColors()
        updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
    }

    fun setHardCodedTextColors() {
        mediaTitle?.setTextColor(Color.WHITE)
        mediaDate?.setTextColor(Color.WHITE)
        // The share button is whitened through a color filter rather than a text color.
        shareButton?.setColorFilter(Color.WHITE)
    }

    /**
     * Empty overrides keep the hard-coded colors from being re-tinted.
     */

    override fun updateCardPrimaryTextColor(color: Int) {}

    override fun updateCardPrimaryTintColor(color: Int) {}

    override fun updateCardSecondaryTextColor(color: Int) { }

}
