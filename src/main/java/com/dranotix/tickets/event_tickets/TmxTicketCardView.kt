/*
 * A Fragment that must be built through newInstance, which packs the ticket, its page position,
 * the event and two flags into its arguments. onViewCreated binds the image header and runs
 * SeatSupressionManager over the ticket with the labels from cardLabels. It then fills the three
 * seat parts, the GA banner and the loading spinner. The barcode button reports the card's
 * position to the parent pager fragment, and the details button opens TmxTicketDetailsFragment for
 * this ticket.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentBrandingTicketImageBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsFragment
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.DateUtil

/**
 * One ticket card of the pager: the event's image, name and date, the seat (section, row, seat
 * after the label rules) and the buttons for the entry barcode and the ticket's details.
 */
class TmxTicketCardView : Fragment() {

    /**
     * Read lazily from the arguments, so it is first touched in onViewCreated. A fragment not
     * built through newInstance fails there, because requireArguments throws.
     */
    private val ticket by lazy { requireArguments().getSerializable(ARG_TICKET) as EventTicket }
    private val position by lazy { requireArguments().getInt(ARG_POSITION) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_view_ticket_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event may be null; each use below then falls back to a ticket field or to null.
        @Suppress("DEPRECATION")
        val eventInfo = requireArguments().getParcelable<TmxEventListModel.EventInfo>(ARG_EVENT)
        val branding = TicketsFragmentBrandingTicketImageBinding.bind(view.findViewById(R.id.tickets_rl_image_placeholder))
        // The formatted event date wins. Without an event or date, the ticket's event description
        // is shown, which EventTicketMapper fills with the event's date text.
        val date = eventInfo?.mEventDate?.let { DateUtil.getFormattedDate(requireContext(), it) }
            ?: ticket.mEventDescription
        // The image link is passed only when the show-image flag is set, and null otherwise. The
        // ticket's own event name wins over the event's.
        BrandingTicketImage(branding).bind(
            eventInfo?.mEventImageLink?.takeIf { requireArguments().getBoolean(ARG_SHOW_IMAGE) },
            ticket.mEventName ?: eventInfo?.mEventName,
            date
        )
        val seat = SeatSupressionManager(ConfigManager.getInstance(requireContext()), ticket, cardLabels())()
        bindPart(view, R.id.tickets_tv_section_title, R.id.tickets_tv_section_value, seat.section)
        bindPart(view, R.id.tickets_tv_row_title, R.id.tickets_tv_row_value, seat.row)
        bindPart(view, R.id.tickets_tv_seat_title, R.id.tickets_tv_seat_value, seat.seat)
        // The banner shows when either the seat rules ask for it or the ticket itself is GA.
        view.findViewById<View>(R.id.tickets_tv_ga_banner).visibility =
            if (seat.specialCase.showGASideBanner || ticket.isSeatTypeGA()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.tickets_pb_ticket_loading).visibility =
            if (requireArguments().getBoolean(ARG_LOADING)) View.VISIBLE else View.GONE
        // The click reaches only a parent fragment that implements the pager's View contract; with
        // any other parent it does nothing.
        view.findViewById<View>(R.id.tickets_btn_view_barcode).setOnClickListener {
            (parentFragment as? TmxTicketsPagerContract.View)?.barcodeSelected(position, false)
        }
        view.findViewById<View>(R.id.tickets_btn_ticket_details).setOnClickListener {
            // Shown through the parent's fragment manager, with the same ticket the card displays.
            TmxTicketDetailsFragment.newInstance(ticket).show(parentFragmentManager, TmxTicketDetailsFragment.TAG)
        }
    }

    /**
     * Both texts are always set. The title's parent view is hidden only when both are empty, so
     * one non-empty text keeps it visible.
     */
    private fun bindPart(view: View, titleId: Int, valueId: Int, item: SeatSupression.Item) {
        view.findViewById<TextView>(titleId).text = item.title
        view.findViewById<TextView>(valueId).text = item.value
        val visibility = if (item.title.isEmpty() && item.value.isEmpty()) View.GONE else View.VISIBLE
        (view.findViewById<View>(titleId).parent as View).visibility = visibility
    }

    /**
     * The label values are computed when the object is built, and getString needs an attached
     * fragment, so this may only be called while the fragment is attached.
     */
    private fun cardLabels() = object : SeatSupressionLabels {
        override val displaySeatLabel = getSeatInfo(ticket)
        override val displayRowLabel = getDisplayTextForLabel(ticket.mRowLabel)
        override val displaySectionLabel = getDisplayTextForLabel(ticket.mSectionLabel)
        override val defaultSeatLabel = getString(R.string.tickets_seat_label)
        override val defaultRowLabel = getString(R.string.tickets_row_label)
        override val defaultSectionLabel = getString(R.string.tickets_section_label)
        override val generalAdmission = getString(R.string.tickets_general_admission_label)
    }

    companion object {
        private const val ARG_TICKET = "ticket"
        private const val ARG_POSITION = "position"
        private const val ARG_EVENT = "selected_event"
        private const val ARG_SHOW_IMAGE = "show_event_image"
        private const val ARG_LOADING = "is_loading"

        fun newInstance(
            ticket: EventTicket,
            position: Int,
            eventInfo: TmxEventListModel.EventInfo?,
            showEventImage: Boolean,
            isLoading: Boolean
        ) = TmxTicketCardView().apply {
            // Every value the card reads comes from these arguments, so the card can rebuild
            // itself when the fragment is recreated.
            arguments = Bundle().apply {
                putSerializable(ARG_TICKET, ticket)
                putInt(ARG_POSITION, position)
                putParcelable(ARG_EVENT, eventInfo)
                putBoolean(ARG_SHOW_IMAGE, showEventImage)
                putBoolean(ARG_LOADING, isLoading)
            }
        }
    }
}
