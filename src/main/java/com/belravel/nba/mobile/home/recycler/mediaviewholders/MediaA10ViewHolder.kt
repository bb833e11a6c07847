/*
 * Binds a media card that can play video or audio inline. Before the base bind it installs start
 * and pause actions that swap the inline player container with the thumbnail, read overlay and
 * live indicator. It then fills the date, attaches inline tap handlers and shows a spacer for
 * carousel or grid placement. The color hooks restyle the date and label and ignore tertiary
 * color.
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
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class MediaA10ViewHolder(
    itemView: View, provider: MiscDataProvider?
) : BaseMediaViewHolder(itemView, provider) {

    override val handlesOwnLayout: Boolean = true

    val spacer: View = itemView.findViewById(R.id.card_in_carousel_spacer)

    override fun bind(card: ShadowCard) {
        // On start the player container is shown and the thumbnail and overlays are hidden; the
        // live indicator is changed only when that feature is enabled.
        super.inlineMediaPlaybackPreAction = {
            inlineMediaViewContainer?.show()
            mediaImage?.hide()
            mediaReadOverlay?.hide()
            if (liveIndicatorEnabled)
                mediaLiveIndicator?.hide()
        }

        // Pause reverses the start action, but the read overlay comes back only when config does
        // not disable it.
        super.inlineMediaPlaybackPauseAction = {
            inlineMediaViewContainer?.hide()
            mediaImage?.show()
            if (!Config.readMediaOverlayDisable)
                mediaReadOverlay?.show()
            if (liveIndicatorEnabled)
                mediaLiveIndicator?.show()
        }
        super.bind(card)

        val mediaItem = Card.getMediaItem(card)

        mediaItem?.let{
            try {
                if (Config.isAFLApp()) {
                    // AFL builds use the Australian short-month pattern, and other builds use the
                    // default short-month pattern.
                    mediaDate?.setText(DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS));
                } else {
                    mediaDate?.setText(DateFormatter.formatDate(mediaItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT));
                }
            } catch (e: ParseException) {
                // If parsing fails, the item's raw date string is shown instead.
                DLog.e("Invalid date format in Media Card. Using default format", e);
                mediaDate?.setText(mediaItem.date_string);
            }

            // An item has a single type, so each bind sets at most one of the two inline
            // listeners.
            if (mediaItem.type == MediaItem.Type.VIDEO && card.style.inlineVideoEnabled) {
                mediaImage?.setOnClickListener(inlineVideoAction);
            }

            if (mediaItem.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
                mediaImage?.setOnClickListener(inlineAudioAction);
            }
        }
        // The spacer is visible only inside carousel or grid containers; otherwise GONE removes it
        // from the layout.
        if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
            spacer.visibility = View.VISIBLE
        } else {
            spacer.visibility = View.GONE
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        mediaDate?.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        // do nothing
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        // The fill and the width-1 stroke both use the tint color, giving the label a solid
        // rounded background without calling the base implementation.
        mediaLabel?.background = GradientDrawable().getStyledRectangleDrawable(color, color, strokeWidth = 1, cornerRadius = 5)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        mediaLabel?.setTextColor(color)
    }
}
