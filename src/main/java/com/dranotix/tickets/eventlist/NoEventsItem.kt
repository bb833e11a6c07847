/*
 * An event list row of view type 2 whose bind does nothing, so the holder's view is left as it is.
 */
package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.transfer.EventListItemUI

internal class NoEventsItem: EventListItemUI {
    override fun getViewType(): Int = 2

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
    }
}
