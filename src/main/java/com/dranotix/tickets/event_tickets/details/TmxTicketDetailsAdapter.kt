/*
 * Shows a ticket's details as a list of rows, each built from a label/value pair returned by
 * TmxTicketDetailsHelper.getTicketData. getItemViewType picks a row kind from the runtime type of
 * each pair's value, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the holder according to its class. The pair list is built lazily on first
 * access and is shared by these callbacks and getItemCount, while swapData clears and refills that
 * same list in place.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TermsAndConditions
import com.dranotix.tickets.login.ConfigManager

/**
 * [RecyclerView.Adapter] that can display the [EventTicket] details.
 */
class TmxTicketDetailsAdapter(
    context: Context,
    ticketData: EventTicket
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first access, which is after construction, so the lazy configManager below can be
     * read here even though it is declared later.
     */
    private val values: MutableList<Pair<String, *>> by lazy {
        TmxTicketDetailsHelper.getTicketData(
                configManager,
                context,
                ticketData
        )
    }
    private val configManager by lazy {
        ConfigManager.getInstance(context)
    }
    companion object {
        private const val STANDARD_SECTION: Int = 0
        private const val PRICE_SECTION: Int = 1
        private const val HOST_USCA_WITH_GA_SECTION: Int = 2
        private const val TERMS_SECTION: Int = 3
    }

    override fun getItemViewType(position: Int): Int {
        // The row kind comes from the runtime type of the pair's value: ("Section", "101") gives
        // STANDARD_SECTION, a list whose first element is a BreakdownPrice gives PRICE_SECTION,
        // and an empty list or any unmatched type gives -1.
        return when (values[position].second) {
            is String -> STANDARD_SECTION
            is List<*> ->
                if ((values[position].second as List<*>).isNotEmpty() && (values[position].second as List<*>)[0] is BreakdownPrice
                ) {
                    PRICE_SECTION
                } else {
                    -1
                }
            is TicketDetailsHostUSCAWithGA -> HOST_USCA_WITH_GA_SECTION
            is TermsAndConditions -> TERMS_SECTION
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // Both STANDARD_SECTION and -1 reach the else branch, so unknown values still get the
        // plain key/value row.
        return when (viewType) {
            HOST_USCA_WITH_GA_SECTION -> {
                val view = layoutInflater.inflate(
                        R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga,
                        parent,
                        false
                )
                HostUSCAWithGAViewHolder(view)
            }
            PRICE_SECTION -> {
                val view = layoutInflater.inflate(
                        R.layout.tickets_fragment_ticketdetailsitem_price,
                        parent,
                        false
                )
                PriceViewHolder(view)
            }
            TERMS_SECTION -> {
                val view = layoutInflater.inflate(
                        R.layout.tickets_fragment_tickettermsitem,
                        parent,
                        false
                )
                TermsViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(
                    R.layout.tickets_fragment_ticketdetailsitem,
                    parent,
                    false
                )
                ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = values[position]
        // Holders are matched by class rather than by view type, which works because each view
        // type creates exactly one holder class.
        if (holder is ViewHolder) {
            holder.ticketAttributeKey.text = item.first
            // An empty string or a non-String value, such as the -1 rows, shows only the key and
            // collapses the value view with GONE.
            if (item.second is String && (item.second as String).isNotEmpty()) {
                holder.ticketAttributeValue.visibility = View.VISIBLE
                holder.ticketAttributeValue.text = item.second as String
            } else {
                holder.ticketAttributeValue.visibility = View.GONE
            }
        } else if (holder is PriceViewHolder) {
            holder.ticketAttributeKey.text = item.first
            // A recycled holder still holds rows from an earlier binding, so they are cleared
            // before the breakdown is rebuilt.
            if (holder.priceLayout.childCount > 0) {
                holder.priceLayout.removeAllViews()
            }
            (item.second as? List<*>)?.let { it ->
                it.filterIsInstance<BreakdownPrice>()
                    .forEachIndexed { index, breakdownPrice ->
                        val (name, amount, description) = breakdownPrice
                        // Each view is added to the layout before it is bound, so rows appear in
                        // the list's order.
                        val tvPriceBreakdown = PriceBreakdownItemView(holder.itemView.context)
                        holder.priceLayout.addView(tvPriceBreakdown)
                        tvPriceBreakdown.bind(description, name, amount)
                        // the last row of the breakdown is the total
                        if (index == it.lastIndex) {
                            tvPriceBreakdown.setTotalStyle()
                        }
                    }
            }
        } else if (holder is HostUSCAWithGAViewHolder) {
            // If the value is not of the expected type, the cast yields null and the text is
            // cleared.
            holder.seatTextView.text = (item.second as? TicketDetailsHostUSCAWithGA)?.section
        } else if (holder is TermsViewHolder) {
            holder.termsTextView.text = (item.second as? TermsAndConditions)?.terms
        }
    }

    override fun getItemCount(): Int = values.size

    fun swapData(context: Context, ticketData: EventTicket) {
        // The same list instance is emptied and refilled, so the lazy values property keeps its
        // reference and getItemCount reflects the new contents.
        values.clear()
        values.addAll(
            TmxTicketDetailsHelper.getTicketData(
                ConfigManager.getInstance(context),
                context,
                ticketData
            )
        )
    }

    class TermsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val termsTextView: TextView = view.findViewById(R.id.tickets_ticket_terms_value)
    }

    class HostUSCAWithGAViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seatTextView: TextView = view.findViewById(R.id.tv_sec_value)
    }

    class PriceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key) as AppCompatTextView
        val priceLayout: LinearLayout = view.findViewById(R.id.tickets_price_layout) as LinearLayout
    }

    /**
     * ViewHolder class for [TmxTicketDetailsFragment] list items
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val ticketAttributeKey: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_key) as AppCompatTextView
        val ticketAttributeValue: AppCompatTextView = view.findViewById(R.id.tickets_ticket_detail_attribute_value) as AppCompatTextView

        override fun toString(): String {
            return super.toString() + "'" + ticketAttributeKey + "' '" + ticketAttributeValue + "'"
        }
    }
}
