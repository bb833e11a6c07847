/*
 * Binds a media card that swaps its image for an inline player, and also recolors its media label.
 * Playback callbacks are set before the base bind. After that, the date and the inline video or
 * audio click listener come from the card's media item when there is one. The tint overrides style
 * only the label, without calling the base tint handling. The class is open for subclassing.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import java.text.ParseException

open class MediaA2ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider = provider) {
    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            if(!Config.readMediaOverlayDisable) mediaReadOverlay?.show()
            if (liveIndicatorEnabled) mediaLiveIndicator?.show()
        }
        super.bind(card)
        val mediaItem = Card.getMediaItem(card)
        if (mediaItem != null) {
            try {
                if (Config.isAFLApp()){
                    mediaDate?.text=DateFormatter.formatDate(mediaItem.dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS)
                }else{
                    mediaDate?.text=DateFormatter.formatDate(mediaItem.dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_SHORT)
                }
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                mediaDate?.text = mediaItem.date_string
            }

            // A video item gets the inline video listener only when the style enables it, and
            // audio works the same way; at most one listener is set.
            if(mediaItem.type === MediaItem.Type.VIDEO && card.style.inlineVideoEnabled){
                mediaImage?.setOnClickListener(this.inlineVideoAction)
            }
            if(mediaItem.type === MediaItem.Type.AUDIO && card.style.inlineAudioEnabled){
                mediaImage?.setOnClickListener(this.inlineAudioAction)
            }
        }
    }

    override fun updateCardPrimaryTintColor(color: Int){
        // Fill and border both use the tint color, so the label becomes a solid block of that
        // color; super is not called.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 5)
    }

    override fun updateCardPrimaryTintTextColor(color: Int){
        // The label text takes the tint text color; super is not called.
        mediaLabel?.setTextColor(color)
    }
}
