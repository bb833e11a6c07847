/*
 * Defines the remote source of an event's raw ticket data and a factory that picks one
 * implementation per event source. Each create call turns a Retrofit service interface into a
 * concrete repository. The kind of repository depends on eventInfo.mSource and, for host events,
 * on the configured region. Only the Microflex repository also receives the token and user-info
 * managers.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either

import kotlinx.coroutines.CoroutineScope

import retrofit2.Retrofit

/**
 *  Interface that handles the tickets data
 */
interface TicketsFetcherRepository {
    /**
     *  Gets Tickets from the backend services.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean = false,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody>

    /**
     * The ConfigManager is used only to choose between the two host repositories.
     */
    class Factory(private val configManager: ConfigManager) {
        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // ARCHTICS and MICROFLEX have dedicated repositories, and every other source is
            // treated as host.
            return when (eventInfo.mSource) {
                EventSource.ARCHTICS -> createForArchtics(retrofit)
                EventSource.MICROFLEX -> createForMfx(retrofit, tokenManager, userInfoManager)
                else -> createForHost(retrofit)
            }
        }

	 private fun createForHost(retrofit: Retrofit): TicketsFetcherRepository {
		val serviceClass = HostTicketsFetcherRepository.Service::class.java
		val service = retrofit.create(serviceClass)
		// US or Canada configurations get OneByOneHostTicketsFetcherRepo; any other region gets
		// HostTicketsFetcherRepository. Both are built over the same host service.
		return if (configManager.isUS() || configManager.isCanada()) {
		    OneByOneHostTicketsFetcherRepo(service)
		} else {
		    HostTicketsFetcherRepository(service)
		}
	    }

        // Creates the Archtics service and wraps it with no other dependencies.
        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            val serviceClass = ArchticsTicketsFetcherRepository.Service::class.java
            val service = retrofit.create(serviceClass)
            return ArchticsTicketsFetcherRepository(service)
        }

        // The Microflex repository is the only one built with the token and user-info managers.
        private fun createForMfx(
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            val serviceClass = MfxTicketsFetcherRepository.Service::class.java
            val service = retrofit.create(serviceClass)
            return MfxTicketsFetcherRepository(service, tokenManager, userInfoManager)
        }

    }
}
