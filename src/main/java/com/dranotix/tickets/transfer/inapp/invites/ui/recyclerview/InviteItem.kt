/*
 * Defines the invite row for the events RecyclerView and its view holder. InviteItem reports the
 * invite section view type so the adapter can pair it with an InvitesViewHolder, and it forwards
 * binding to that holder. The holder builds the message from buildSenderInfo and plural resources.
 * It routes the two buttons to an InviteViewCallback supplied by its owner.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.transfer.EventListItemUI

/** An invite row: tickets someone sent the member. */
data class InviteItem(
    val inviteId: String,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val ticketCount: Int,
    val eventName: String?,
    val isAccepting: Boolean = false
) : EventListItemUI {
    override fun getViewType(): Int = TmxEventListAdapter.INVITE_SECTION

    /**
     * Binds the item that is passed in, not this instance; a holder of any other type is skipped
     * by the safe cast.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI) {
        (viewHolder as? InvitesViewHolder)?.bind(item as InviteItem)
    }
}

interface InviteViewCallback {
    val onDetails: (InviteItem) -> Unit
    val onAccept: (InviteItem) -> Unit
}

class InvitesViewHolder(view: View, private val callback: InviteViewCallback) : RecyclerView.ViewHolder(view) {
    private val message: TextView = view.findViewById(R.id.tickets_invite_message)
    private val details: Button = view.findViewById(R.id.tickets_invite_details_button)
    private val accept: Button = view.findViewById(R.id.tickets_invite_accept_button)

    fun bind(item: InviteItem) {
        val resources = itemView.resources
        val sender = buildSenderInfo(item.senderName, item.senderLastName, item.senderEmail)
        // Four message variants cover which of the sender and the event name are known. The plural
        // form is picked by ticketCount, which is also a format argument. Without a sender, an
        // empty string fills the first slot, so the count and the event name stay the second and
        // third arguments.
        message.text = when {
            sender != null && item.eventName != null -> resources.getQuantityString(
                R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname,
                item.ticketCount, sender, item.ticketCount, item.eventName)
            sender != null -> resources.getQuantityString(
                R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount,
                item.ticketCount, sender, item.ticketCount)
            item.eventName != null -> resources.getQuantityString(
                R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname,
                item.ticketCount, "", item.ticketCount, item.eventName)
            else -> resources.getQuantityString(
                R.plurals.tickets_transfer_in_app_details_message_with_ticketcount, item.ticketCount, "", item.ticketCount)
        }
        // While an accept for this invite is running the button is disabled, so a second tap
        // cannot send it again.
        accept.isEnabled = !item.isAccepting
        // The listeners capture the item of this bind. Rebinding the recycled holder replaces
        // them, so taps report the row that is currently shown.
        details.setOnClickListener { callback.onDetails(item) }
        accept.setOnClickListener { callback.onAccept(item) }
    }
}

/** "First Last", else the e-mail, else null. */
fun buildSenderInfo(name: String?, lastName: String?, email: String?): String? {
    val fullName = listOfNotNull(name, lastName).filter { it.isNotBlank() }.joinToString(" ")
    return fullName.ifEmpty { email?.takeIf { it.isNotBlank() } }
}
