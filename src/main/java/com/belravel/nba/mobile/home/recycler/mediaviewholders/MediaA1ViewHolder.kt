/*
 * Binds a media card that hides its image while an inline player is shown, and formats the media
 * item's date with a fallback to the raw string. The playback start and pause callbacks are
 * registered before the base bind, and the date and click setup run only when Card.getMediaItem
 * returns an item.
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

class MediaA1ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider = provider) {
    override fun bind(card: ShadowCard) {
        // The start action shows the inline container and hides the image and read overlay, plus
        // the live indicator when it is enabled.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            // The overlay comes back on pause only if Config.readMediaOverlayDisable is false.
            if(!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
        }
        super.bind(card)
        val mediaItem = Card.getMediaItem(card)
        if (mediaItem != null) {
            try {
                // AFL builds use the Australian short-month format, and all other builds use the
                // plain short-month format.
                if (Config.isAFLApp()){
                    mediaDate?.text=DateFormatter.formatDate(mediaItem.dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS)
                }else{
                    mediaDate?.text=DateFormatter.formatDate(mediaItem.dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_SHORT)
                }
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                // On a ParseException the raw date_string is shown unchanged.
                mediaDate?.text = mediaItem.date_string
            }

            if(mediaItem.type === MediaItem.Type.VIDEO && card.style.inlineVideoEnabled){
                mediaImage?.setOnClickListener(this.inlineVideoAction)
            }
            if(mediaItem.type === MediaItem.Type.AUDIO && card.style.inlineAudioEnabled){
                mediaImage?.setOnClickListener(this.inlineAudioAction)
            }
        }
    }
}
