/*
 * Binds an event card that shows a fixed event label and a short month date. After the base bind
 * it fills title, date and image from the event item, and sends taps to a clickthrough URL or the
 * event detail screen. It then shades the title area with a transparent-to-black gradient and
 * forces text white. It also overrides the base background handling with a rounded rectangle sized
 * only by the style's border radius.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.calendar.events.EventDetailActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class EventH3ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseEventViewHolder(itemView, provider) {
    private val eventTitleContainer : ViewGroup = itemView.findViewById(R.id.card_event_title_container)
    private val eventLabel : FontTextView = itemView.findViewById(R.id.card_event_label)
    override fun bind(card: ShadowCard) {
        super.bind(card)
        // The base bind has already run, so a card without an event item returns with none of the
        // views below updated.
        val eventItem = Card.getEventItem(card) ?: return

        // analytics
        cardView.redesignAnalyticsReporter.let { analyticsReporter ->
            val typeMinor = analyticsReporter.buildAnalyticsTypeMinor(
                contentType = card.contentType,
                cardCarouselId = card.analyticsId,
                carouselPosition = card.carouselPosition,
                articleId = eventItem.id
            )
            overrideAnalyticsTypeMinor(typeMinor)
        }

        eventTitle?.text = eventItem.title
        // The label always shows the same string resource, whatever the event item holds.
        eventLabel.text = context.resources.getString(R.string.card_event_event)

        // AFL builds use the Australian short-month pattern. Either branch falls back to the
        // item's preformatted date_formatted text when the raw date fails to parse.
        if (Config.isAFLApp()) {
            try {
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }

        } else {
            try {
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_MONTH_SHORT)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }
        }

        val image_url = eventItem.image_url
        // A blank image URL skips the load rather than passing an empty path to Picasso.
        if(image_url.isNotBlank())
            Picasso.get().load(eventItem.image_url).into(eventImage)

        //View Setup
        setCardOnClickAction {
            // A non-blank clickthrough URL wins. Otherwise the tap opens EventDetailActivity
            // carrying the event id.
            if(eventItem.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(eventItem.cardData.clickthroughURL, context)
            }
            else {
                val intent = EventDetailActivity.createIntent(context)
                intent.putExtra("YinzMenuActivity id param", eventItem.id)
                context.startActivity(intent)
            }
        }
        // The gradient and white colors are applied last, after all content is set. Unlike the H2
        // holder, this bind does not call updateStyling.
        applyGradient()
        setHardCodedTextColors()
    }

    /**
     * Of the three inputs, only borderRadius is read. The background and border color arguments do
     * not reach the drawable built here.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // GradientDrawable takes an x and y radius for each of the four corners, hence eight
        // values, all set to the same converted radius.
        shape.cornerRadii = floatArrayOf(
            UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(),
            UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(),
            UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat(),
            UiUtils.dpToPixels(borderRadius).toFloat(), UiUtils.dpToPixels(borderRadius).toFloat()
        )
        // The CardView's own radius is set to the same pixel value so the card's corners match the
        // background. The cast requires the item's root view to be a CardView.
        container?.background = shape
        (itemView as CardView).radius = UiUtils.dpToPixels(borderRadius).toFloat()

    }

    fun setHardCodedTextColors() {
        eventTitle?.setTextColor(Color.WHITE)
        eventDateView?.setTextColor(Color.WHITE)
        eventLabel.setTextColor(Color.WHITE)

        shareButton?.setColorFilter(Color.WHITE)
    }

    fun applyGradient() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // With the default top-to-bottom orientation, the title container fades from transparent
        // at the top to black at the bottom, behind the white text.
        drawable.colors = intArrayOf(Color.TRANSPARENT, Color.BLACK)

        eventTitleContainer.background = drawable
    }

}
