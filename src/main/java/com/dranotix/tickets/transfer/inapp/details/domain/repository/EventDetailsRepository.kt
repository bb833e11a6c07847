/*
 * Declares the suspending source of an invite's event details, which returns the data-layer model.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.model.EventDetailsDataModel

internal interface EventDetailsRepository {
    suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource): EventDetailsDataModel
}
