/*
 * Builds one event's ticket list for the tickets screen, per event source. A fetcher gets the
 * backend answer from TicketsFetcherRepository, and EventTicketMapper fills each ticket's missing
 * event fields. The source's complete step then adds what only that source knows: encoded order
 * ids and voided-order cards for HostTicketsFetcher and MicroflexTicketFetcher, transfer and
 * resale marks for ArchticsTicketsFetcher. The result is written to a per-event file and split
 * into resale and transfer candidates. When a request fails, the file written by the last success
 * stands in for the answer. The mappers return new lists, except the encoded-order setter, which
 * writes into the tickets it is given.
 */
package com.dranotix.tickets.event_tickets

import android.util.Base64
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.coroutineScope

/** The last known tickets of each event, kept for offline use. */
interface TicketsLocalRepository {
    /**
     * Writes the list under fileName and reports whether the write succeeded. The fetcher's answer
     * does not depend on this result.
     */
    fun storeTickets(fileName: String, tickets: List<EventTicket>): Boolean
    /**
     * Null means nothing is stored under fileName. An empty list is a stored answer, and the
     * fetcher serves it as such.
     */
    fun loadTickets(fileName: String): List<EventTicket>?
}

/**
 * Reads and writes through the given storage, with fileName as the key.
 */
class FileTicketsLocalRepository(private val storage: TmxListDataStorage<EventTicket>) : TicketsLocalRepository {
    override fun storeTickets(fileName: String, tickets: List<EventTicket>): Boolean =
        storage.storeLatestDataToLocalFile(tickets, fileName)

    override fun loadTickets(fileName: String): List<EventTicket>? = storage.getLatestKnownDataFromLocalFile(fileName)
}

/**
 * The tickets of the backend's answer, completed from the event: its id, name and source, and the
 * event's date text as the tickets' description where the backend left them out.
 */
class EventTicketMapper {
    /**
     * Backend values always win, and only null fields take the event's value. A null tickets array
     * gives an empty result. Example: a ticket with event_name "Finals" and no venue keeps
     * "Finals" and takes eventInfo.mEventVenue as its venue. The copies are new objects, so later
     * in-place changes leave the parsed body alone.
     */
    fun map(body: TmxEventTicketsResponseBody, eventInfo: TmxEventListModel.EventInfo, eventDescription: String): List<EventTicket> =
        body.tickets.orEmpty().map { ticket ->
            ticket.copy(
                mEventId = ticket.mEventId ?: eventInfo.mEventId,
                mEventName = ticket.mEventName ?: eventInfo.mEventName,
                mEventDescription = ticket.mEventDescription ?: eventDescription,
                mSource = ticket.mSource ?: eventInfo.mSource,
                mVenue = ticket.mVenue ?: eventInfo.mEventVenue
            )
        }
}

/**
 * Splits tickets into those that can be listed for resale and those that can be sent.
 */
internal class AvailablePostingTransferMapper {
    /**
     * The two filters are independent. A ticket that is both resalable and transferable is in both
     * lists, one that is neither is in none, and order is kept. After the transfer and posting
     * marks, a sent or listed ticket falls out of both lists.
     */
    fun map(tickets: List<EventTicket>): TicketsFetcher.PostingTransferTickets =
        TicketsFetcher.PostingTransferTickets(
            postingTickets = tickets.filter { it.mResalable },
            transferTickets = tickets.filter { it.mTransferable }
        )
}

/** A cancelled (voided) host order, shown as one ticket card without seat or actions. */
class VoidTicketMapper {
    /**
     * The card has no ticket id or seat. Its ticket type is VOIDED, and its type description is
     * the order's own status text, which getTicketDescription falls back to for display.
     */
    fun map(order: TmxEventListResponseBody.HostOrder, eventInfo: TmxEventListModel.EventInfo): EventTicket =
        EventTicket(
            mSource = EventSource.HOST,
            mEventId = eventInfo.mEventId,
            mOrderId = order.mOrderId,
            mEventName = eventInfo.mEventName,
            mTicketType = VOIDED_STATUS,
            mTicketTypeDescription = order.mOrderStatus
        )

    companion object {
        // HostVoidedOrderAdder compares statuses against this ignoring case, so a host status of
        // "voided" also matches.
        const val VOIDED_STATUS = "VOIDED"
    }
}

/** Marks sent tickets with their transfer, which can no longer be sent or sold. */
class TicketTransferMapper {
    fun map(tickets: List<EventTicket>, transfers: List<TicketTransferRepository.TicketTransfer>): List<EventTicket> {
        // Transfers without a ticket id are dropped, so a ticket with a null id never matches. If
        // two transfers name one ticket, associateBy keeps the last.
        val byTicket = transfers.filter { it.ticketId != null }.associateBy { it.ticketId }
        // Example: transfer {ticketId "T1", transferId "X9"} turns ticket T1 into a copy with
        // mTransferId "X9" and both flags false. Unmatched tickets are returned as the same
        // objects.
        return tickets.map { ticket ->
            byTicket[ticket.mTicketId]?.let { ticket.copy(mTransferId = it.transferId, mTransferable = false, mResalable = false) }
                ?: ticket
        }
    }
}

/** Marks tickets listed for resale, which can no longer be sent or listed again. */
class TicketPostingMapper {
    fun map(tickets: List<EventTicket>, postings: List<TmxTicketPostingsRepository.TicketPosting>): List<EventTicket> {
        // Null ids are left out of the set, so a ticket without an id is never marked.
        val listed = postings.mapNotNull { it.ticketId }.toSet()
        return tickets.map { if (it.mTicketId in listed) it.copy(mTransferable = false, mResalable = false) else it }
    }
}

/** Gives tickets the encoded order id the transfer of a streaming event goes by. */
interface EncodedOrderSetter {
    /**
     * Writes into the given tickets instead of returning new ones, so the caller's list carries
     * the change.
     */
    fun setEncodedOrder(tickets: List<EventTicket>)
}

class HostEncodedOrderSetter(private val eventInfo: TmxEventListModel.EventInfo) : EncodedOrderSetter {
    override fun setEncodedOrder(tickets: List<EventTicket>) {
        // Only streaming events get the encoded id; tickets of other events are left as they came.
        if (!eventInfo.mStreamingEvent) return
        // An id the backend already sent is kept, and tickets without an order id are skipped,
        // which is what makes the !! below hold.
        tickets.filter { it.mRefOrderId == null && it.mOrderId != null }.forEach {
            // URL_SAFE uses - and _ in place of + and /, NO_WRAP drops line breaks, and padding
            // stays. For example, order id "ab" becomes "YWI=".
            it.mRefOrderId = Base64.encodeToString(it.mOrderId!!.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        }
    }
}

/** Adds the event's voided orders that have no tickets. */
interface VoidedOrderAdder {
    fun addVoidedOrders(tickets: List<EventTicket>): List<EventTicket>
}

class HostVoidedOrderAdder(
    private val eventInfo: TmxEventListModel.EventInfo,
    private val voidTicketMapper: VoidTicketMapper
) : VoidedOrderAdder {
    override fun addVoidedOrders(tickets: List<EventTicket>): List<EventTicket> {
        // Order ids that already have tickets, so a voided order among them is not shown a second
        // time.
        val withTickets = tickets.mapNotNull { it.mOrderId }.toSet()
        // A host order with a null id is never in the set, so it is added whenever its status is
        // voided.
        val voided = eventInfo.mHostOrders.orEmpty()
            .filter { it.mOrderStatus.equals(VoidTicketMapper.VOIDED_STATUS, ignoreCase = true) && it.mOrderId !in withTickets }
            .map { voidTicketMapper.map(it, eventInfo) }
        // Void cards go after the real tickets, and each group keeps its order.
        return tickets + voided
    }
}

/**
 * The common way of a fetch: ask the backend, complete and store the tickets, split them; when
 * the backend cannot be reached, the tickets stored last time (if any) are the answer.
 */
internal abstract class BaseTicketsFetcher(
    private val repository: TicketsFetcherRepository,
    private val localRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    protected val secureEntryClock: SecureEntryClock,
    private val eventDescription: String,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    /** The path the tickets come from, which also names their file. */
    protected abstract fun ticketsPath(eventInfo: TmxEventListModel.EventInfo): String

    /** What the source adds to the tickets of the answer. */
    protected open suspend fun complete(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>): List<EventTicket> = tickets

    /**
     * The scope is handed to the repository, so this returns only after the work the repository
     * starts in it has finished. A missing member id is sent as an empty string. On success the
     * completed tickets are stored and returned. On failure any stored copy is returned, even an
     * empty one; without a stored copy, the repository's Left comes back unchanged.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = coroutineScope {
        // The file name is derived before the request, so success and failure use the same file.
        val fileName = ticketsFileName(eventInfo, ticketsPath(eventInfo))
        when (val answer = repository.fetchTickets(eventInfo, userInfoManager.getMemberId().orEmpty(), isNfcSupported, this)) {
            is Either.Right -> {
                // complete runs before storing, so the cached copy already carries the source's
                // additions, such as void cards and transfer marks.
                val tickets = complete(eventInfo, eventTicketMapper.map(answer.value, eventInfo, eventDescription))
                localRepository.storeTickets(fileName, tickets)
                Either.Right(response(eventInfo, tickets))
            }
            is Either.Left -> {
                // The error text is only logged; the caller sees it only when nothing is cached.
                Log.e(TAG, "Tickets of ${eventInfo.mEventId} not loaded: ${answer.value}")
                val cached = localRepository.loadTickets(fileName)
                if (cached != null) Either.Right(response(eventInfo, cached)) else answer
            }
        }
    }

    /**
     * Fresh and cached tickets go through the same split, so offline the send and sell lists
     * follow the stored flags.
     */
    private fun response(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>): TicketsFetcher.Response {
        val split = availablePostingTransferMapper.map(tickets)
        return TicketsFetcher.Response(eventInfo, tickets, split.postingTickets, split.transferTickets)
    }

    /**
     * ticketsFileName builds the name from the event's source (host when unset), its id, the
     * source's path and the consumer API key from ConfigManager.
     */
    companion object {
        private const val TAG = "TicketsFetcher"

        /** The file an event's tickets are kept in (see [PresenceSdkFileUtils.buildTicketsFilename]). */
        fun ticketsFileName(eventInfo: TmxEventListModel.EventInfo, ticketsPath: String): String =
            PresenceSdkFileUtils.buildTicketsFilename(
                ShortEvent(eventInfo.mSource ?: EventSource.HOST, eventInfo.mEventId, false, null),
                ticketsPath,
                ConfigManager.getInstance(null).consumerApiKey
            )
    }
}

/**
 * Host tickets come from the member event path, and each answer gets encoded order ids first and
 * voided-order cards second.
 */
internal class HostTicketsFetcher(
    repository: TicketsFetcherRepository,
    localRepository: TicketsLocalRepository,
    eventTicketMapper: EventTicketMapper,
    availablePostingTransferMapper: AvailablePostingTransferMapper,
    secureEntryClock: SecureEntryClock,
    eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    userInfoManager: UserInfoManager
) : BaseTicketsFetcher(repository, localRepository, eventTicketMapper, availablePostingTransferMapper, secureEntryClock, eventDescription, userInfoManager) {

    override fun ticketsPath(eventInfo: TmxEventListModel.EventInfo) = "member/events/${eventInfo.mEventId}/tickets"

    /**
     * The order matters: encoded ids are set on the fetched tickets only, so the void cards
     * appended afterwards never get one.
     */
    override suspend fun complete(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>): List<EventTicket> {
        encodedOrderSetter.setEncodedOrder(tickets)
        return voidedOrderAdder.addVoidedOrders(tickets)
    }
}

/**
 * Same steps as HostTicketsFetcher with the mfx path, so these tickets are cached in a file of
 * their own.
 */
internal class MicroflexTicketFetcher(
    repository: TicketsFetcherRepository,
    localRepository: TicketsLocalRepository,
    eventTicketMapper: EventTicketMapper,
    availablePostingTransferMapper: AvailablePostingTransferMapper,
    secureEntryClock: SecureEntryClock,
    eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    userInfoManager: UserInfoManager
) : BaseTicketsFetcher(repository, localRepository, eventTicketMapper, availablePostingTransferMapper, secureEntryClock, eventDescription, userInfoManager) {

    override fun ticketsPath(eventInfo: TmxEventListModel.EventInfo) = "mfx/events/${eventInfo.mEventId}/tickets"

    override suspend fun complete(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>): List<EventTicket> {
        encodedOrderSetter.setEncodedOrder(tickets)
        return voidedOrderAdder.addVoidedOrders(tickets)
    }
}

/**
 * Archtics tickets also carry their transfers and resale listings, each asked for separately; a
 * failed lookup leaves the tickets as they are.
 */
internal class ArchticsTicketsFetcher(
    repository: TicketsFetcherRepository,
    private val ticketPostingsRepository: TmxTicketPostingsRepository,
    private val ticketTransferRepository: TicketTransferRepository,
    localRepository: TicketsLocalRepository,
    private val ticketTransferMapper: TicketTransferMapper,
    private val ticketPostingMapper: TicketPostingMapper,
    eventTicketMapper: EventTicketMapper,
    private val voidTicketMapper: VoidTicketMapper,
    availablePostingTransferMapper: AvailablePostingTransferMapper,
    secureEntryClock: SecureEntryClock,
    private val memberInfo: UserInfoManager.MemberInfo?,
    eventDescription: String,
    private val configManager: ConfigManager,
    userInfoManager: UserInfoManager
) : BaseTicketsFetcher(repository, localRepository, eventTicketMapper, availablePostingTransferMapper, secureEntryClock, eventDescription, userInfoManager) {

    /**
     * The member id is part of the path and so of the file name, which keeps each member's tickets
     * apart. Without member info, the path ends in an empty segment.
     */
    override fun ticketsPath(eventInfo: TmxEventListModel.EventInfo) =
        "archtics/events/${eventInfo.mEventId}/tickets/${memberInfo?.memberId.orEmpty()}"

    /**
     * Transfers are applied before postings, and both lookups use the event id, or an empty string
     * when it is unset. A Left from either lookup is skipped silently, leaving that part of the
     * marks off.
     */
    override suspend fun complete(eventInfo: TmxEventListModel.EventInfo, tickets: List<EventTicket>): List<EventTicket> {
        val eventId = eventInfo.mEventId.orEmpty()
        var result = tickets
        (ticketTransferRepository.getTransfers(eventId) as? Either.Right)?.let { result = ticketTransferMapper.map(result, it.value) }
        (ticketPostingsRepository.getPostings(eventId) as? Either.Right)?.let { result = ticketPostingMapper.map(result, it.value) }
        return result
    }
}
