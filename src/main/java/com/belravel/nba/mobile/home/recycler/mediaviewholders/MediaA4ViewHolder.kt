/*
 * Binds a media card with inline playback. Before the base binding it registers two actions: one
 * swaps the card image for the inline media container while media plays, and the other restores
 * the image on pause. It then writes the item's date in a short-month format and hooks inline
 * video or audio clicks when the card style allows them.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View

import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config

import java.text.ParseException

class MediaA4ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    override fun bind(card: ShadowCard) {
        // Requires roundedCardImageView to be present, since the !! here and in the pause action
        // throws otherwise.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            roundedCardImageView!!.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.hide()
            }
        }

        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            roundedCardImageView!!.show()
            // On pause the read overlay returns only when Config does not disable it, and the live
            // indicator only when liveIndicatorEnabled is set.
            if (!Config.readMediaOverlayDisable) {
                mediaReadOverlay?.show()
            }
            if (liveIndicatorEnabled) {
                mediaLiveIndicator?.show()
            }
        }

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
                // If formatting throws ParseException, the error is logged and the item's raw
                // date_string is shown instead.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = item.date_string
            }

            // Video clicks go on the inner imageView, while audio clicks go on the whole
            // roundedCardImageView.
            if (item.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                roundedCardImageView!!.imageView.setOnClickListener(inlineVideoAction)
            }

            if (item.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                roundedCardImageView?.setOnClickListener(inlineAudioAction)
            }
        }
    }
}
