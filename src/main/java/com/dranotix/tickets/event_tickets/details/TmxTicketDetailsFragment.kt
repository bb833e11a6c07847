/*
 * Shows one ticket's details in a dialog styled with the tickets branding theme. newInstance
 * stores the ticket and the column count in the arguments. The presenter is built lazily from them
 * on first use in onViewCreated, after onCreateView has found the list and wired the close button.
 * Through the contract, the presenter can then call displayTicketDetails to attach a
 * TmxTicketDetailsAdapter, and the analytics hook to broadcast the screen-shown action.
 */
package com.dranotix.tickets.event_tickets.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate

/**
 * The details of one ticket, opened from its card: the rows of [TmxTicketDetailsAdapter].
 */
class TmxTicketDetailsFragment : DialogFragment(), TmxTicketDetailsContract.View {

    /**
     * The lazy read needs the arguments to be set by first access, since requireArguments throws
     * otherwise; a missing column count falls back to 1.
     */
    private val presenter by lazy {
        TmxTicketDetailsPresenter(
            TmxTicketDetailsModel(
                requireArguments().getSerializable(ARG_TICKET) as EventTicket,
                requireArguments().getInt(ARG_COLUMN_COUNT, 1)
            )
        )
    }
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TMTicketsBrandingColorDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tickets_fragment_ticket_details, container, false)
        list = view.findViewById(R.id.tickets_rv_ticket_details)
        view.findViewById<View>(R.id.tickets_btn_close_details).setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A count of 1 or less, including 0 or a negative value, uses a plain vertical list; for
        // example, 2 gives a two-column grid.
        list.layoutManager = if (presenter.columnCount <= 1) LinearLayoutManager(context)
        else GridLayoutManager(context, presenter.columnCount)
        presenter.setView(this)
        presenter.start()
    }

    override fun displayTicketDetails(ticket: EventTicket) {
        // Each call builds a new adapter, which replaces any previous one.
        list.adapter = TmxTicketDetailsAdapter(requireContext(), ticket)
    }

    override fun sendTicketDetailsScreenShownAnalytics(eventId: String) {
        // Sends ACTION_TICKETDETAILSSCREENSHOWED with the event id under event_id through the
        // delegate's local broadcast.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName,
                Bundle().apply { putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId) }
            )
        )
    }

    companion object {
        const val TAG = "TmxTicketDetailsFragment"
        private const val ARG_TICKET = "ticket"
        private const val ARG_COLUMN_COUNT = "column-count"

        /**
         * The default of 1 gives the single-column list layout.
         */
        fun newInstance(ticket: EventTicket, columnCount: Int = 1) = TmxTicketDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TICKET, ticket)
                putInt(ARG_COLUMN_COUNT, columnCount)
            }
        }
    }
}
