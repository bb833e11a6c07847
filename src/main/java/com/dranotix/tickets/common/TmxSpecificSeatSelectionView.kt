/*
 * Reads the ticket list from the file named in the arguments and groups it by section and row.
 * Each group becomes a titled row holding a horizontal RecyclerView of check boxes. The selection
 * lives in selectedIds and selectedGroupKey, which onCreate seeds from the arguments. toggle
 * updates the selection, and report sends the current group's picked tickets, with its key, to the
 * parent TmxTransferDialogView. Changes are never written back to the arguments, so a recreated
 * fragment starts again from the original preselection.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewGroupSeatSelectionRowBinding
import com.dranotix.tickets.databinding.TicketsViewSeatSelectionItemBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Seat picker of a transfer or resale: the tickets grouped by section and row, one check box per
 * seat. Seats can be picked from one group at a time; picking in another group starts a new
 * selection there. Each change is handed to the transfer sheet with the group's key.
 */
class TmxSpecificSeatSelectionView : Fragment() {

    enum class TicketOperation { TRANSFER, RESALE }

    /**
     * Built on first use in onCreateView; groupBy keeps first-seen order, so groups and the
     * tickets inside each follow the order in the file.
     */
    private val groups: Map<String, List<EventTicket>> by lazy {
        PresenceSdkFileUtils.retrieveTicketList(context, requireArguments().getString(ARG_FILE))
            .groupBy { groupKey(it) }
    }
    /**
     * Preselected ids are taken as given, even if they fall outside the preselected group; report
     * filters them to that group anyway.
     */
    private val selectedIds = mutableSetOf<String>()
    private var selectedGroupKey: String? = null
    /**
     * Holds every group's adapter, so starting a selection in one group can redraw the others and
     * clear their check marks.
     */
    private val adapters = mutableListOf<RecyclerView.Adapter<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getStringArrayList(ARG_SELECTED)?.let { selectedIds.addAll(it) }
        selectedGroupKey = requireArguments().getString(ARG_GROUP_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // groupBy creates a key only for a ticket it has seen, so no group is empty and first()
        // cannot throw.
        groups.forEach { (key, tickets) ->
            val row = TicketsViewGroupSeatSelectionRowBinding.inflate(inflater, column, true)
            val first = tickets.first()
            // Null labels show as empty text in the title, while the group key built from the same
            // labels contains "null".
            row.ticketsGroupTitleTv.text = getString(R.string.tickets_seat_group_title, first.mSectionLabel.orEmpty(), first.mRowLabel.orEmpty())
            // The plural form depends on the count, for example "1 ticket" against "3 tickets".
            row.ticketsTicketsCountTv.text = resources.getQuantityString(R.plurals.tickets_num_tickets, tickets.size, tickets.size)
            row.ticketsSeatSelectionRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            row.ticketsSeatSelectionRv.adapter = SeatAdapter(key, tickets).also { adapters.add(it) }
        }
        // All groups sit in one vertically scrolling column; each row's list scrolls only
        // sideways.
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the preselection as soon as the view exists, so the parent hears it even if the
        // member changes nothing.
        report()
    }

    private fun toggle(key: String, ticket: EventTicket, checked: Boolean) {
        // A ticket without an id cannot be selected: its box flips on screen but the selection
        // stays the same.
        val id = ticket.mTicketId ?: return
        // Example: seats are checked in "A|1", then a box in "B|2" is checked; the "A|1" ids are
        // cleared, "B|2" becomes current, and every adapter redraws so the "A|1" boxes show
        // unchecked.
        if (checked && key != selectedGroupKey) {
            selectedIds.clear()
            selectedGroupKey = key
            adapters.forEach { it.notifyDataSetChanged() }
        }
        // Unchecking the last seat leaves the group current with an empty selection, and report
        // then sends an empty list with that key.
        if (checked) selectedIds.add(id) else selectedIds.remove(id)
        report()
    }

    private fun report() {
        // A null or unknown key gives an empty list; tickets come in group order, not the order
        // they were picked, and are dropped unless the parent is a TmxTransferDialogView.
        val selected = groups[selectedGroupKey].orEmpty().filter { it.mTicketId in selectedIds }
        (parentFragment as? TmxTransferDialogView)?.setSelectedTickets(selected, selectedGroupKey)
    }

    /**
     * Binds one group's tickets against the fragment's shared selection, so notifyDataSetChanged
     * is enough to refresh its check marks.
     */
    private inner class SeatAdapter(private val key: String, private val tickets: List<EventTicket>) :
        RecyclerView.Adapter<SeatAdapter.Holder>() {

        inner class Holder(val binding: TicketsViewSeatSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TicketsViewSeatSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = tickets.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val ticket = tickets[position]
            holder.binding.ticketsTvSpecificSeatNumber.text = ticket.mSeatLabel
            // Removes the old listener before setting isChecked, so a recycled holder does not
            // call toggle for its previous ticket or for this programmatic change.
            holder.binding.ticketsSeatSelectedChb.setOnCheckedChangeListener(null)
            // A box is checked only when its group is the current one and its id is selected.
            holder.binding.ticketsSeatSelectedChb.isChecked = key == selectedGroupKey && ticket.mTicketId in selectedIds
            holder.binding.ticketsSeatSelectedChb.setOnCheckedChangeListener { _, checked -> toggle(key, ticket, checked) }
            // A tap anywhere on the item flips the box, which then runs the listener above.
            holder.binding.root.setOnClickListener { holder.binding.ticketsSeatSelectedChb.toggle() }
        }
    }

    companion object {
        private const val ARG_FILE = "event_tickets"
        private const val ARG_OPERATION = "ticket_operation"
        private const val ARG_SELECTED = "selected_ticket_ids"
        private const val ARG_GROUP_KEY = "selected_group_key"

        /**
         * Built from the raw labels, for example "101|C"; a null label appears as "null" in the
         * key.
         */
        private fun groupKey(ticket: EventTicket) = "${ticket.mSectionLabel}|${ticket.mRowLabel}"

        /**
         * Passes no ids and no group, so no seat starts checked.
         */
        fun newInstanceWithoutPreselectedSeats(fileName: String, operation: TicketOperation) =
            newInstanceWithPreselectedSeats(fileName, operation, null, null)

        fun newInstanceWithPreselectedSeats(
            fileName: String,
            operation: TicketOperation,
            selectedTicketIds: List<String>?,
            selectedGroupKey: String?
        ) = TmxSpecificSeatSelectionView().apply {
            arguments = Bundle().apply {
                putString(ARG_FILE, fileName)
                putString(ARG_OPERATION, operation.name)
                // Null ids leave the key out of the bundle, and onCreate then adds nothing to the
                // selection.
                selectedTicketIds?.let { putStringArrayList(ARG_SELECTED, ArrayList(it)) }
                putString(ARG_GROUP_KEY, selectedGroupKey)
            }
        }
    }
}
