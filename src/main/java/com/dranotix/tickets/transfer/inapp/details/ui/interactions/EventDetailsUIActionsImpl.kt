/*
 * Binds an EventDetailUIModel to the in-app transfer details screen and switches the accept button
 * between its loading and normal states. showDetails runs one private loader per view. Most
 * loaders look up their view by id on the activity, show it with formatted text when the model
 * field is present, and set it to GONE otherwise. The seat line comes from a SeatSupressionManager
 * built around the first ticket. The header and note are resource strings parsed as HTML. One
 * Picasso instance is kept in the companion object and shared by every instance of the class.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SuppressedLabel
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.util.DateUtil

/**
 * Every view lookup goes through the activity's findViewById, so each call assumes the activity's
 * content view containing these ids has already been set.
 */
internal class EventDetailsUIActionsImpl(
    private val activity: TransferInAppDetailsActivity,
    private val configManager: ConfigManager
) : EventDetailsUIActions {

    /**
     * Each loader writes only to its own view, so the loaders do not depend on each other's order.
     * The button reset runs last, so a fresh bind clears a loading state left by an earlier
     * showLoading.
     */
    override fun showDetails(event: EventDetailUIModel) {
        loadHeader(event)
        loadImage(event)
        loadEventName(event)
        loadDate(event)
        loadVenue(event)
        loadTicketsCount(event)
        loadSectionRowSeat(event)
        loadNote(event)

        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)

        acceptButton.setNormalState()
    }

    private fun loadHeader(event: EventDetailUIModel) {
        val view = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_message)
        // The header is hidden whenever getTransferMessage returns null, which happens exactly
        // when the ticket count is missing.
        val message = getTransferMessage(event)
        if (message != null) {
            view.visibility = View.VISIBLE
            view.text = message
        } else view.visibility = View.GONE
    }

    private fun loadNote(event: EventDetailUIModel) {
        val view = activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_note)

        // A blank or whitespace-only note counts as absent, so the note view is hidden.
        val note = event.note?.takeIf { it.isNotBlank() }
        if (note != null) {
            val sender = buildSenderInfo(event.senderName, event.senderLastName, event.senderEmail)
            view.visibility = View.VISIBLE
            // The sender-less template takes only the note; the other takes the sender and then
            // the note. Legacy-mode HTML parsing renders markup from the resource strings and from
            // the note text itself.
            view.text = HtmlCompat.fromHtml(
                if (sender.isNullOrBlank())
                    activity.resources.getString(R.string.tickets_transfer_in_app_details_note, note)
                else
                    activity.resources.getString(R.string.tickets_transfer_in_app_details_note_with_sender, sender, note),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else
            view.visibility = View.GONE
    }

    private fun loadSectionRowSeat(event: EventDetailUIModel) {
        val secRowSeatView =
            activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_secrowseat)

        // This view always receives text and is never hidden. Without tickets, the seat manager
        // works from null labels and the resource-backed defaults.
        secRowSeatView.text = getSeatSuppresionLabels(event)
    }

    private fun loadTicketsCount(event: EventDetailUIModel) {
        val secRowSeatView =
            activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_tickets_sent)

        val ticketCount = event.ticketCount

        if (ticketCount != null) {
            secRowSeatView.visibility = View.VISIBLE
            // ticketCount is passed twice: once as the quantity that picks the plural form and
            // once as the format argument.
            secRowSeatView.text = activity.resources.getQuantityString(R.plurals.tickets_event_tickets, ticketCount, ticketCount)
        } else
            secRowSeatView.visibility = View.GONE
    }

    private fun loadVenue(event: EventDetailUIModel) {
        val venueView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_venue)
        val venue = event.eventVenue

        if (venue != null) {
            venueView.visibility = View.VISIBLE
            venueView.text = venue
        } else
            venueView.visibility = View.GONE
    }

    private fun loadDate(event: EventDetailUIModel) {
        val datex = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)
        // A null or empty formatted date hides the view.
        val timeZoneString = DateUtil.getFormattedDate(datex.context, event.date)

        if (!timeZoneString.isNullOrEmpty()) {
            // This check also hides a whitespace-only result such as " ", which passed the
            // emptiness test above.
            val sanToronto = timeZoneString.takeIf { it.isNotBlank() }

            if (sanToronto != null) {
                datex.visibility = View.VISIBLE
                datex.text = formatDateString(sanToronto)
            } else
                datex.visibility = View.GONE
        } else
            datex.visibility = View.GONE
    }

    /**
     * Splits on the exact separator ", ". With three parts, "A, B, C" becomes "A, B @ C". Any
     * other count, such as "A, B" or "A, B, C, D", is returned unchanged.
     */
    private fun formatDateString(sanToronto: String): String {
        val parts = sanToronto.split(", ")

        return if (parts.size == DATE_SPLIT_PARTS) {
            parts[0] + ", " + parts[1] + " @ " + parts[2]
        } else {
            sanToronto
        }
    }

    private fun loadEventName(event: EventDetailUIModel) {
        val eventName = event.eventName

        val eventNameView =
            activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)

        if (eventName != null) {
            eventNameView.visibility = View.VISIBLE
            eventNameView.text = eventName

            // streamingEvent is nullable, so only an explicit true adds the live-stream icon on
            // the end side. The else branch clears any icon left from an earlier bind.
            if (event.streamingEvent == true) {
                eventNameView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.tickets_icon_live_stream, 0
                )
            } else {
                eventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else
            eventNameView.visibility = View.GONE
    }

    private fun loadImage(event: EventDetailUIModel) {
        val eventImage =
            activity.findViewById<ImageView>(R.id.tickets_iv_event_image)

        // One Picasso instance is built on first use and shared by later calls. A null or
        // failing image link falls back to the placeholder drawable.
        val picasso: Picasso = sharedPicasso
            ?: Picasso.Builder(activity.applicationContext).build().also { sharedPicasso = it }
        // fit() waits until the ImageView has been measured and then resizes the image to its
        // bounds. The load finishes asynchronously after this method returns.
        picasso.load(event.eventImageLink)
            .error(R.drawable.tickets_placeholder_event_image)
            .fit()
            .into(eventImage)
    }

    private fun getSeatSuppresionLabels(event: EventDetailUIModel): String {
        // Only the first ticket is used; a null or empty list leaves mTicket null and every label
        // null.
        val mTicket = event.tickets?.firstOrNull()

        // A fresh EventTicket is built in which each override's suppressed flag falls back to
        // false when the ticket or its override is missing.
        val seatSuppresionHelper =
            SeatSupressionManager(

                configManager,

                EventTicket(
                    mSectionLabel = mTicket?.mSectionLabel,
                    mRowLabel = mTicket?.mRowLabel,
                    mSeatLabel = mTicket?.mSeatLabel,
                    mSectionLabelOverride =
                    SuppressedLabel(
                        mSuppressed = mTicket?.mSectionLabelOverride?.mSuppressed ?: false,
                        mValue = mTicket?.mSectionLabelOverride?.mValue,
                    ),
                    mRowLabelOverride =
                    SuppressedLabel(
                        mSuppressed = mTicket?.mRowLabelOverride?.mSuppressed ?: false,
                        mValue = mTicket?.mRowLabelOverride?.mValue,
                    ),
                    mSeatLabelOverride =
                    SuppressedLabel(
                        mSuppressed = mTicket?.mSeatLabelOverride?.mSuppressed ?: false,
                        mValue = mTicket?.mSeatLabelOverride?.mValue,
                    ),
                ),

                object : SeatSupressionLabels {
                    // The default titles come from string resources, while the display labels come
                    // from getDisplayTextForLabel applied to the ticket's raw labels.
                    override val generalAdmission: String =
                        activity.getString(R.string.tickets_general_admission_label)
                    override val defaultSectionLabel: String =
                        activity.getString(R.string.tickets_section_label)
                    override val defaultRowLabel: String =
                        activity.getString(R.string.tickets_row_label)
                    override val defaultSeatLabel: String =
                        activity.getString(R.string.tickets_seat_label)
                    override val displaySectionLabel: String =
                        getDisplayTextForLabel(mTicket?.mSectionLabel)
                    override val displayRowLabel: String =
                        getDisplayTextForLabel(mTicket?.mRowLabel)
                    override val displaySeatLabel: String =
                        getDisplayTextForLabel(mTicket?.mSeatLabel)
                }
            )
        // The manager is called through its invoke operator and returns section, row and seat
        // entries, each with a title and a value.
        val seatLabelDetails = seatSuppresionHelper()
        // Produces "title value, title value, title value" in section, row, seat order.
        return "${seatLabelDetails.section.title} ${seatLabelDetails.section.value}, ${seatLabelDetails.row.title} ${seatLabelDetails.row.value}, ${seatLabelDetails.seat.title} ${seatLabelDetails.seat.value}"
    }

    /**
     * The when branches go from most to least specific, so their order matters. Name, count and
     * event together beat name with count, which beats count with event, which beats count alone.
     * Without a ticket count the result is null even when a name and an event are present.
     */
    private fun getTransferMessage(event: EventDetailUIModel): Spanned? {
        val name = buildSenderInfo(event.senderName, event.senderLastName, event.senderEmail)
        val isNamePresent = !name.isNullOrBlank()
        val isTicketCountPresent = event.ticketCount != null
        val isEventNamePresent = !event.eventName.isNullOrBlank()

        val resourceId = when {
            isNamePresent && isTicketCountPresent && isEventNamePresent -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname
            isNamePresent && isTicketCountPresent -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount
            isTicketCountPresent && isEventNamePresent -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname
            isTicketCountPresent -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount
            else -> null
        }

        // Every template gets the same argument list: the quantity, then name, count and event
        // name. Each template uses only the arguments it needs.
        return if (resourceId != null) {
            HtmlCompat.fromHtml(
                activity.resources.getQuantityString(
                    resourceId,
                    event.ticketCount ?: 0,
                    name,
                    event.ticketCount ?: 0,
                    event.eventName ?: ""
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else null

    }

    companion object {
        /**
         * The number of ", "-separated parts that formatDateString rewrites with " @ ".
         */
        const val DATE_SPLIT_PARTS = 3

        /**
         * Set on the first loadImage call from the application context, so the shared instance
         * holds no reference to the activity.
         */
        private var sharedPicasso: Picasso? = null
    }

    override fun showLoading() {
        // The button stays in its loading state until showNormalState or showDetails resets it.
        activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setLoadingState()
    }

    override fun showNormalState() {
        activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setNormalState()
    }

    override fun showError(errorMsg: String) {
        // The message is shown exactly as passed, in a short toast tied to the activity.
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
    }

}
