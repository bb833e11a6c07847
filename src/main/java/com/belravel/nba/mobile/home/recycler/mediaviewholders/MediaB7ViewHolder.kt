/*
 * Binds a media card and then fills mediaDate from its media item using a short-month format,
 * switching to the Australian format when Config.isAFLApp() is true.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View

import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

import java.text.ParseException

class MediaB7ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {
    override fun bind(card: ShadowCard) {
        super.bind(card)
        // When the card has no media item, nothing beyond the base binding happens.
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
                // On ParseException the error is logged and the item's raw date_string is used, so
                // the date field is never left unset by a bad date.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = item.date_string
            }
        }
    }
}
