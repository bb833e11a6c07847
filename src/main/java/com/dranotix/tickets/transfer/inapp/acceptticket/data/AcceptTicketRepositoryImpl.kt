/*
 * Marks an invite as "being accepted" in the shared cache while its acceptance is posted. The mark
 * is cleared once the polling reports any outcome through AcceptTicketHelper, and invites whose
 * transfer completed are also removed from the cache.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.polling.AcceptInviteResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AcceptTicketRepositoryImpl(
    private val remoteAcceptTicket: AcceptTicketApiImpl,
    private val invitesCache: InvitesCache
) : AcceptTicketRepository {

    override suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): AcceptInviteResponse {
        // The mark is set before the request, so an invites reload during the request already
        // shows the invite as accepting.
        invitesCache.acceptingInviteIds.add(inviteId)
        return try {
            remoteAcceptTicket.acceptTicket(inviteId, eventId, orderId, source)
        } catch (e: Throwable) {
            // On failure the mark is undone and the error is rethrown. On success the mark stays
            // until a Result for this invite arrives.
            invitesCache.acceptingInviteIds.remove(inviteId)
            throw e
        }
    }

    /**
     * Every result clears the accepting mark first. Only Done results then remove the invite and
     * pass its id on, so Failed invites stay in the list.
     */
    override fun acceptedInvites(): Flow<String> = AcceptTicketHelper.results
        .onEach { invitesCache.acceptingInviteIds.remove(it.inviteId) }
        .filterIsInstance<AcceptTicketHelper.Result.Done>()
        .onEach { invitesCache.removeInvite(it.inviteId) }
        .map { it.inviteId }
}
