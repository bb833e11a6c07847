/*
 * Two use cases over AcceptTicketRepository: one posts an acceptance and starts following the
 * transfer, the other exposes the ids of invites whose transfer completed.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.polling.PollingViewModel
import kotlinx.coroutines.flow.Flow

/** Accepts an invite and hands its polling key to the polling. */
class AcceptTicket(
    private val acceptTicketRepository: AcceptTicketRepository,
    private val pollingViewModel: PollingViewModel
) {
    suspend operator fun invoke(inviteId: String, eventId: String, orderId: String?, source: EventSource) {
        val response = acceptTicketRepository.acceptTicket(inviteId, eventId, orderId, source)
        // This runs only after the post succeeded. If acceptTicket throws, the error reaches the
        // caller and the polling view model is never told.
        pollingViewModel.accepted(response.pollingKey, response.pollingRate, inviteId, source)
    }
}

/** The ids of invites whose transfer completed, so the events can be loaded again. */
class SubscribeAcceptTicket(private val acceptTicketRepository: AcceptTicketRepository) {
    operator fun invoke(): Flow<String> = acceptTicketRepository.acceptedInvites()
}
