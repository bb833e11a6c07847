/*
 * Passes transfer status lookups straight to PollingApiImpl, with no caching or retries.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.eventlist.EventSource

class PollingRepository(private val pollingApi: PollingApiImpl) {
    suspend fun getTransferStatus(pollingKey: String, source: EventSource): PollingTransferStatus =
        pollingApi.poll(pollingKey, source)
}
