/*
 * Declares the accept-invite data source: a suspending post that returns the polling key and rate,
 * and a stream of the ids of completed invites.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow

interface AcceptTicketRepository {
    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse

    /** The ids of invites whose transfer completed. */
    fun acceptedInvites(): Flow<String>
}
