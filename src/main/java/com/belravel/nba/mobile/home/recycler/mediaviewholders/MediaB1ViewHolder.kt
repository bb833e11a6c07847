/*
 * Binds a media card, formats the media item's date with a short month (the Australian variant
 * when Config.isAFLApp() is true, with the raw date string on ParseException), and refreshes the
 * media labels. Its tint overrides restyle only the media label: the tint color builds a rectangle
 * drawable for its background, and the text tint becomes its text color.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

import java.text.ParseException

class MediaB1ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        super.bind(card)
        Card.getMediaItem(card)?.let { item ->
            try {
                if (Config.isAFLApp()) {
                    mediaDate?.text =  DateFormatter.formatDate(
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
            // Labels are refreshed only when the card has a media item, and the style's
            // large-indicator flag is passed through.
            updateMediaLabels(card.style.largeMediaTypeIndicatorEnabled)
        }
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        // The same color is passed for both color arguments of the drawable.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 5)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
