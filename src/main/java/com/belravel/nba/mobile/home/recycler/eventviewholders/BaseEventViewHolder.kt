/*
 * Binds one event card's views and actions from the event item that the card carries. Every view
 * except the image is optional, so layouts that lack a title, date or share button still bind. A
 * bind fills the texts and the image first, then attaches the share and tap handlers, and applies
 * the card style last. A tap either resolves the event's clickthrough link or starts the event
 * detail screen with the event id; sharing sends a plain-text chooser built from the event's
 * non-empty fields.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belravel.nba.mobile.calendar.events.EventDetailActivity
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.EventItem
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import com.squareup.picasso.Picasso

/**
 * Base of the event cards (H presets): binds an [EventItem]'s title, date, image and share button from
 * the `card_event_*` views; a tap opens the event's clickthrough link or its detail screen.
 */
open class BaseEventViewHolder(itemView: View, protected val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    val eventTitle: TextView? = itemView.findViewById(R.id.card_event_title)
    val eventDateView: TextView? = itemView.findViewById(R.id.card_event_date)
    val eventImage: ImageView = itemView.findViewById(R.id.card_event_image)
    val shareButton: ImageView? = itemView.findViewById(R.id.card_event_share_button)

    override fun bind(card: ShadowCard) {
        // Without an event item the holder returns before any view, listener or style is touched.
        val event = Card.getEventItem(card) ?: return
        eventTitle?.text = event.title
        eventDateView?.text = event.date_formatted
        if (event.image_url.isNotBlank()) {
            Picasso.get().load(event.image_url).into(eventImage)
        } else {
            // Cancelling stops an image load still pending from the item this recycled holder
            // showed before, so it cannot land after the image is cleared.
            Picasso.get().cancelRequest(eventImage)
            eventImage.setImageDrawable(null)
        }
        shareButton?.setOnClickListener { share(event) }
        setCardOnClickAction { open(event) }
        setUpContentDescription(event.title + ", " + event.date_formatted)
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        eventTitle?.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        eventDateView?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        shareButton?.setColorFilter(color)
    }

    private fun open(event: EventItem) {
        // A clickthrough link wins over the detail screen; when the resolver is absent, the safe
        // call makes the tap do nothing.
        if (!TextUtils.isEmpty(event.cardData.clickthroughURL)) {
            YCUrlResolver.get()?.resolveUrl(event.cardData.clickthroughURL, context)
        } else {
            val intent = EventDetailActivity.createIntent(context)
            // The event id travels under this literal key, so whatever reads the intent must use
            // the same text.
            intent.putExtra("YinzMenuActivity id param", event.id)
            context.startActivity(intent)
        }
    }

    private fun share(event: EventItem) {
        // Empty fields are dropped before joining, e.g. title "Game 1", date "7 PM" and no tickets
        // link give "Game 1\n7 PM".
        val text = listOf(event.title, event.date_formatted, event.tickets_url).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The new-task flag lets the chooser start even when the holder's context is not an
        // activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
