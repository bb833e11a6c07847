/*
 * Binds an event card: after the base class binds, it fills title, date and image from the card's
 * event item, shows a ticket button only when the item has a tickets link, and sends card taps to
 * a clickthrough URL or the event detail screen. Styling runs next, then a gradient is drawn over
 * the image and all text is forced to white.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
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

class EventH2ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseEventViewHolder(itemView, provider) {

    private val ticketButton: FontTextView = itemView.findViewById(R.id.card_event_ticket_button)
    private val eventImageGradient: ImageView = itemView.findViewById(R.id.card_event_image_gradient)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // super.bind has already run, so a card with no event item keeps whatever the base binding
        // set and nothing below is touched.
        val eventItem = Card.getEventItem(card) ?: return

        // analytics
        cardView.redesignAnalyticsReporter.let { analyticsReporter ->
            val typeMinor = analyticsReporter.buildAnalyticsTypeMinor(
                contentType = card.contentType,
                cardCarouselId = card.analyticsId,
                carouselPosition = card.carouselPosition,
                articleId = eventItem.id
            )
            // The analytics subtype combines the card's content type, carousel id and position
            // with this event's id.
            overrideAnalyticsTypeMinor(typeMinor)
        }

        eventTitle?.text = eventItem.title

        // AFL builds use the Australian weekday/time pattern. In both branches, a raw date that
        // fails to parse falls back to the item's preformatted date_formatted text.
        if (Config.isAFLApp()) {
            try {
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR_AUS)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }
        } else {
            try {
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }
        }

        val image_url = eventItem.image_url
        // A blank URL skips loading, so Picasso is never given an empty path.
        if(image_url.isNotBlank())
            Picasso.get().load(eventItem.image_url).into(eventImage)


        // The button gets the item's label, a 1 dp white outline and a tap handler only when the
        // tickets flag is set; otherwise it is hidden.
        if(eventItem.has_tickets_link) {
            ticketButton.text = eventItem.tickets_label
            ticketButton.setOnClickListener {
                // If the flag is set but the URL is blank, the button still shows, but taps do
                // nothing.
                if (eventItem.tickets_url.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(eventItem.tickets_url, context)
                }
            }

            ticketButton.background = GradientDrawable().getStyledRectangleDrawable(0, Color.WHITE, UiUtils.dpToPixels(1), 0)
            ticketButton.show()
        }
        else {
            ticketButton.hide()
        }

        //View Setup
        setCardOnClickAction {
            // A non-blank clickthrough URL takes priority. Only a blank one opens
            // EventDetailActivity, with the event id as an extra.
            if(eventItem.cardData.clickthroughURL.isNotBlank()) {
                YCUrlResolver.get()?.resolveUrl(eventItem.cardData.clickthroughURL, context)
            }
            else {
                val intent = EventDetailActivity.createIntent(context)
                intent.putExtra("YinzMenuActivity id param", eventItem.id)
                context.startActivity(intent)
            }
        }
        updateStyling(card.style)
        applyGradient(card.style.getCardPrimaryTintColor(context))
        // This runs after updateStyling, so its white overrides any text or icon color set earlier
        // in bind.
        setHardCodedTextColors()
    }

    fun setHardCodedTextColors() {
        eventTitle?.setTextColor(Color.WHITE)
        eventDateView?.setTextColor(Color.WHITE)

        shareButton?.setColorFilter(Color.WHITE)
        ticketButton.setTextColor(Color.WHITE)

    }

    /**
     * GradientDrawable defaults to top-to-bottom, so the overlay goes from black at the top to the
     * given color at the bottom. bind passes the style's primary tint.
     */
    fun applyGradient(color: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.colors = intArrayOf(Color.BLACK, color)

        eventImageGradient.background = drawable
    }
}
