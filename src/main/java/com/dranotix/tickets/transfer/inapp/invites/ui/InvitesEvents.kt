/*
 * Intents the events lists send to whatever drives the invites: reload the events, reload the
 * invites, open one invite's details, or accept an invite. Each one carries the invite fields that
 * its step needs.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource

/** What the events lists ask of the invites. */
sealed class InvitesEvents {
    object LoadEvents : InvitesEvents()
    data class LoadInvites(val isEventsEmpty: Boolean, val forceRefresh: Boolean) : InvitesEvents()
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()

    /**
     * Carries only the ids and the source an accept needs, not the sender text.
     */
    data class AcceptInvite(val inviteId: String, val eventId: String, val orderId: String?, val source: EventSource) : InvitesEvents()
}
