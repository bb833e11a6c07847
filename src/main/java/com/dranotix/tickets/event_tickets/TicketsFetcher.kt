/*
 * Declares how an event's tickets are loaded, together with their resale and transfer groupings,
 * and provides a factory that builds the right loader for the event's source. Factory.create first
 * builds every shared collaborator: a remote repository chosen by
 * TicketsFetcherRepository.Factory, a file-backed local ticket store, mappers, the secure entry
 * clock and the order helpers. It then switches on the event's mSource and passes a subset of
 * those objects to the Archtics, Microflex or host fetcher. Callers invoke fetchTickets on the
 * returned instance, which yields either a String or a Response.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either

import retrofit2.Retrofit

/**
 * Fetches the tickets of an event from the backend matching the event's source.
 */
internal interface TicketsFetcher {

    /**
     * The value matches the name of the ticketInfoList property in Response.
     */
    companion object {
        /**
         * Name of the ticket info list
         */
        val ticketInfoListName = "ticketInfoList"
    }

    /**
     * Both lists default to empty rather than null, so a caller can iterate them without null
     * checks.
     */
    data class PostingTransferTickets(
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList(),
        val transferTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    )

    /**
     * Every field defaults to null, so an implementation can fill in only the parts it has.
     * ticketToSelect is a single ticket rather than a list.
     */
    data class Response(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketInfoList: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val resealableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null,
	val ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null
    )

    /**
     * Returns Either with a String on one side and a Response on the other. isNfcSupported is
     * passed through by the caller, and this interface gives it no default.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, Response>

    /**
     * The ConfigManager is held for the whole factory. It is handed on to the repository factory
     * and to the Archtics fetcher.
     */
    class Factory(private val configManager: ConfigManager) {
        /**
         * Every collaborator below is built before the source is checked, even those that only
         * some branches use.
         */
        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            context: Context,
            eventDescription: String
        ): TicketsFetcher {
            // The remote repository is chosen from the same eventInfo.mSource that the when below
            // switches on, so its kind always matches the fetcher it is paired with.
            val ticketsFetcherRepository = TicketsFetcherRepository.Factory(configManager).create(
                eventInfo,
                retrofit,
                TokenManager.getInstance(context),
                UserInfoManager.getInstance(context)
            )
            // Only the Archtics branch uses this transfer service.
            val transferService = retrofit.create(TicketTransferRepository.Service::class.java)
            // The local store persists EventTicket objects through TmxListDataStorage, using the
            // given context.
            val ticketsLocalRepository = FileTicketsLocalRepository(
                TmxListDataStorage(
                    context,
                    TmxEventTicketsResponseBody.EventTicket::class.java
                )
            )
            val ticketTransferMapper = TicketTransferMapper()
            val eventTicketMapper = EventTicketMapper()
            val voidTicketMapper = VoidTicketMapper()
            val availablePostingTransferMapper = AvailablePostingTransferMapper()
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            // Both order helpers capture eventInfo and are used only by the Microflex and host
            // fetchers. The voided-order adder shares the voidTicketMapper instance that is also
            // given to the Archtics fetcher.
            val encodedOrderSetter = HostEncodedOrderSetter(eventInfo)
            val voidedOrderAdder = HostVoidedOrderAdder(eventInfo, voidTicketMapper)
            val userInfoManager = UserInfoManager.getInstance(context)

            // Any source other than ARCHTICS or MICROFLEX, including sources added later, falls
            // through to the host fetcher.
            return when (eventInfo.mSource) {
                // Only the Archtics path receives the context and Retrofit, because it builds its
                // own transfer and postings repositories.
                EventSource.ARCHTICS ->
                    createForArchtics(
                        ticketsFetcherRepository,
                        transferService,
                        ticketsLocalRepository,
                        ticketTransferMapper,
                        eventTicketMapper,
                        voidTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        context,
                        retrofit,
			userInfoManager
                    )
                // The Microflex path takes the same arguments, in the same order, as the host
                // path.
                EventSource.MICROFLEX ->
                    createForMicroflex(
                        ticketsFetcherRepository,
                        ticketsLocalRepository,
                        eventTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        encodedOrderSetter,
                        voidedOrderAdder,
			userInfoManager
                    )
                else ->
                    createForHost(
                        ticketsFetcherRepository,
                        ticketsLocalRepository,
                        eventTicketMapper,
                        availablePostingTransferMapper,
                        secureEntryClock,
                        eventDescription,
                        encodedOrderSetter,
                        voidedOrderAdder,
			userInfoManager
                    )
            }
        }

        /**
         * Wraps the shared collaborators in a HostTicketsFetcher. No transfer or postings
         * repository is created here.
         */
        private fun createForHost(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
	    userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return HostTicketsFetcher(
                ticketsFetcherRepository,
                ticketsLocalRepository,
                eventTicketMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                eventDescription,
                encodedOrderSetter,
                voidedOrderAdder,
		userInfoManager
            )
        }

        /**
         * Builds the Archtics-only repositories, then assembles ArchticsTicketsFetcher, which is
         * the only fetcher that also receives the configManager and the stored member info.
         */
        private fun createForArchtics(
            ticketsFetcherRepository: TicketsFetcherRepository,
            transferService: TicketTransferRepository.Service,
            ticketsLocalRepository: TicketsLocalRepository,
            ticketTransferMapper: TicketTransferMapper,
            eventTicketMapper: EventTicketMapper,
            voidTicketMapper: VoidTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            context: Context,
            retrofit: Retrofit,
	    userInfoManager: UserInfoManager
        ): TicketsFetcher {
            // The transfer repository wraps the Retrofit service created in create.
            val ticketTransferRepository = TmxArchticsTicketTransferRepository(transferService)
            // The postings service is created from the same Retrofit instance and passed straight
            // to the TmxTicketPostingsRepository constructor.
            val ticketPostingsRepository =
                retrofit.create(TmxTicketPostingsRepository.Service::class.java).let(
                    ::TmxTicketPostingsRepository
                )
            val ticketPostingMapper = TicketPostingMapper()
            // Member info is read from storage for the ARCHTICS backend once, at construction, and
            // is not reloaded on later fetches.
            val memberInfo = UserInfoManager.getInstance(context)
                .getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)

            return ArchticsTicketsFetcher(
                ticketsFetcherRepository,
                ticketPostingsRepository,
                ticketTransferRepository,
                ticketsLocalRepository,
                ticketTransferMapper,
                ticketPostingMapper,
                eventTicketMapper,
                voidTicketMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                memberInfo,
                eventDescription,
                configManager,
		userInfoManager
            )
        }

        /**
         * Wraps the shared collaborators in a MicroflexTicketFetcher, mirroring the arguments of
         * createForHost.
         */
        private fun createForMicroflex(
            ticketsFetcherRepository: TicketsFetcherRepository,
            ticketsLocalRepository: TicketsLocalRepository,
            eventTicketMapper: EventTicketMapper,
            availablePostingTransferMapper: AvailablePostingTransferMapper,
            secureEntryClock: SecureEntryClock,
            eventDescription: String,
            encodedOrderSetter: EncodedOrderSetter,
            voidedOrderAdder: VoidedOrderAdder,
	    userInfoManager: UserInfoManager
        ): TicketsFetcher {
            return MicroflexTicketFetcher(
                ticketsFetcherRepository,
                ticketsLocalRepository,
                eventTicketMapper,
                availablePostingTransferMapper,
                secureEntryClock,
                eventDescription,
                encodedOrderSetter,
                voidedOrderAdder,
		userInfoManager
            )
        }
    }
}
