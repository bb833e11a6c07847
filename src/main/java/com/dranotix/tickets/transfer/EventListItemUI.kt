/*
 * Puts events-list rows behind one interface, so the adapter can ask each row for its view type
 * and let the row bind itself. mapToEventItemUI wraps loaded events one-to-one.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/** A row of the events list: an invite, an event or the no-events row. */
interface EventListItemUI {
    fun getViewType(): Int
    fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI)
}

/** An event row. */
class EventItemUI(val eventInfo: EventInfo) : EventListItemUI {
    override fun getViewType(): Int = TmxEventListAdapter.EVENT_SECTION

    /**
     * Casting item to EventItemUI throws if a row of another type is passed. A view holder of
     * another type is skipped without binding.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as? TmxEventListAdapter.ViewHolder)?.bindItems((item as EventItemUI).eventInfo)
    }

    companion object {
        fun mapToEventItemUI(events: List<EventInfo>): List<EventItemUI> = events.map { EventItemUI(it) }
    }
}
