/*
 * Binds a media card whose content container gives way to an inline player during playback, then
 * fills in the date, an inline click handler and a type icon from the card's media item. The start
 * and pause callbacks are registered before the base bind, and nothing after the base bind runs
 * when Card.getMediaItem returns null. The color overrides make the title, author and share icon
 * follow the card background color and ignore the primary text color.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.toTitleCase
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class MediaA18ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider = provider) {
    override fun bind(card: ShadowCard) {
        // On playback start the inline container replaces the content container, and the read
        // overlay is hidden, as is the live indicator when it is enabled.
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            container?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled) mediaLiveIndicator?.hide()
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            container?.show()
            // On pause the read overlay returns only when Config.readMediaOverlayDisable is false.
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
                // The fallback lowercases date_string before toTitleCase, so the text shown does
                // not depend on how the raw string was cased.
                mediaDate?.text = mediaItem.date_string.lowercase().toTitleCase()
            }

            // The two types are exclusive, so at most one inline listener is attached; if neither
            // condition holds, no listener is set here.
            if(mediaItem.type === MediaItem.Type.VIDEO && card.style.inlineVideoEnabled){
                mediaImage?.setOnClickListener(this.inlineVideoAction)
            }
            if(mediaItem.type === MediaItem.Type.AUDIO && card.style.inlineAudioEnabled){
                mediaImage?.setOnClickListener(this.inlineAudioAction)
            }

            // Only audio and video set an image; any other type leaves the icon's current image.
            mediaOverlayIcon?.let {
                when (mediaItem.type) {
                    MediaItem.Type.AUDIO -> it.setImageResource(R.drawable.audio_button_alt)
                    MediaItem.Type.VIDEO -> it.setImageResource(R.drawable.video_play_button_alt)
                    else -> {}
                }
            }
        }
    }

    /**
     * These run after super, so the title, author text and share tint take the background color
     * last.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        mediaTitle?.setTextColor(cardBGColor)
        mediaAuthor?.setTextColor(cardBGColor)
        shareButton?.setColorFilter(cardBGColor)
    }

    /**
     * Left empty and without a super call, so a primary text color is never applied to this
     * layout.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        // Do nothing
    }
}
