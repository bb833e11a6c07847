/*
 * Passes each details request straight to the remote source, with no caching, so every call goes
 * to that source again.
 */
package com.dranotix.tickets.transfer.inapp.details.data.repository

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository

internal class EventDetailsRepositoryImpl(private val remoteEventDetails: EventDetailsRemote) : EventDetailsRepository {
    override suspend fun getEventDetails(eventId: String, inviteId: String, source: EventSource) =
        remoteEventDetails.fetchEventDetails(eventId, inviteId, source)
}
