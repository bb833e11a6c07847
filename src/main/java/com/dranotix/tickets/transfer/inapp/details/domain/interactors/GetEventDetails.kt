/*
 * Forwards a details request to EventDetailsRepository. The constructor and invoke are internal,
 * so only this module can build and run the use case, though the class itself is public.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository

class GetEventDetails internal constructor(private val eventDetailsRepository: EventDetailsRepository) {
    internal suspend operator fun invoke(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel =
        eventDetailsRepository.getEventDetails(eventId, inviteId, source)
}
