/*
 * Fetches an event's tickets, transfers and resale postings through Retrofit service interfaces
 * and returns each result as an Either: the body on the right, an error text on the left. safeCall
 * and toEither are shared. A thrown Exception, a non-2xx answer and a success without a body all
 * become Left, so callers handle failures as values. Each TicketsFetcherRepository picks the
 * endpoint for its event kind. The one-by-one host variant sends one request per known order on
 * the given scope and merges the tickets.
 */
package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The body of a successful answer, or why there is none. */
internal fun <T> Response<T>.toEither(): Either<String, T> {
    val body = body()
    // The left text reads like "HTTP 404 Not Found". A success with a null body, such as a 204, is
    // Left too.
    return if (isSuccessful && body != null) Either.Right(body) else Either.Left("HTTP ${code()} ${message()}")
}

/** Runs a call, turning a failure to connect or to parse into a [Either.Left]. */
internal suspend fun <T> safeCall(call: suspend () -> Response<T>): Either<String, T> =
    try {
        call().toEither()
    } catch (e: Exception) {
        // Only Exception is caught. The left text is its message, or the class name when the
        // message is null.
        Either.Left(e.message ?: e.javaClass.simpleName)
    }

/**
 * The tickets of a host event in one call.
 */
open class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    /**
     * Paths resolve against the base URL the Retrofit service is built with; nfc goes out as true
     * or false.
     */
    interface Service {
        @GET("member/events/{eventId}/tickets.json")
        suspend fun getEventTickets(
            @Path("eventId") eventId: String,
            @Query("nfc") isNfcSupported: Boolean
        ): Response<TmxEventTicketsResponseBody>

        /**
         * The per-order endpoint; only OneByOneHostTicketsFetcherRepo uses it.
         */
        @GET("member/events/{eventId}/orders/{orderId}/tickets.json")
        suspend fun getOrderTickets(
            @Path("eventId") eventId: String,
            @Path("orderId") orderId: String,
            @Query("nfc") isNfcSupported: Boolean
        ): Response<TmxEventTicketsResponseBody>
    }

    /**
     * Ignores globalId and coroutineScope. A null event id is sent as an empty string.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> =
        safeCall { service.getEventTickets(eventInfo.mEventId.orEmpty(), isNfcSupported) }
}

/**
 * The tickets of a US or Canadian host event, fetched order by order (all orders at once) and put
 * together; an event without known orders is fetched in one call. One failed order fails the
 * whole fetch.
 */
class OneByOneHostTicketsFetcherRepo(private val service: HostTicketsFetcherRepository.Service) :
    HostTicketsFetcherRepository(service) {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        // Orders with a null id are dropped. If none remain, the single-call base fetch is used.
        val orderIds = eventInfo.mHostOrders.orEmpty().mapNotNull { it.mOrderId }
        if (orderIds.isEmpty()) {
            return super.fetchTickets(eventInfo, globalId, isNfcSupported, coroutineScope)
        }
        val eventId = eventInfo.mEventId.orEmpty()
        // Every request starts before any is awaited, so they run concurrently on coroutineScope.
        // awaitAll returns answers in orderIds order, so tickets are merged in order sequence.
        val answers = orderIds.map { orderId ->
            coroutineScope.async { safeCall { service.getOrderTickets(eventId, orderId, isNfcSupported) } }
        }.awaitAll()
        val tickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
        // The first Left in order sequence is returned and the tickets gathered so far are
        // dropped. For orders A, B and C with B and C failing, B's error is returned.
        for (answer in answers) {
            when (answer) {
                is Either.Left -> return answer
                is Either.Right -> tickets.addAll(answer.value.tickets.orEmpty())
            }
        }
        // Only the tickets of the per-order answers are carried into the new body.
        return Either.Right(TmxEventTicketsResponseBody().apply { this.tickets = tickets })
    }
}

/**
 * The tickets of an Archtics (season ticket) event.
 */
class ArchticsTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {

    interface Service {
        @GET("archtics/events/{eventId}/tickets.json")
        suspend fun getTickets(
            @Path("eventId") eventId: String,
            @Query("globalId") globalId: String,
            @Query("nfc") isNfcSupported: Boolean
        ): Response<TmxEventTicketsResponseBody>
    }

    /**
     * Unlike the host fetch, this sends globalId as a query parameter.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> =
        safeCall { service.getTickets(eventInfo.mEventId.orEmpty(), globalId, isNfcSupported) }
}

/**
 * The tickets of a Microflex event, asked for with the Microflex token and member id.
 */
class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcherRepository {

    interface Service {
        @GET("mfx/events/{eventId}/tickets.json")
        suspend fun getTickets(
            @Path("eventId") eventId: String,
            @Header("Access-Token-Mfx") token: String,
            @Header("x-microflex-member-id") memberId: String,
            @Query("nfc") isNfcSupported: Boolean
        ): Response<TmxEventTicketsResponseBody>
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> = safeCall {
        // The token and member id are read when the call runs, and a missing one is sent as an
        // empty header value.
        service.getTickets(
            eventInfo.mEventId.orEmpty(),
            tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX).orEmpty(),
            userInfoManager.getMemberId().orEmpty(),
            isNfcSupported
        )
    }
}

/**
 * The transfers of an Archtics event's tickets.
 */
interface TicketTransferRepository {
    /**
     * One request returns the transfers of all the event's tickets; each entry names its ticket by
     * id.
     */
    interface Service {
        @GET("archtics/events/{eventId}/transfers.json")
        suspend fun getTransfers(@Path("eventId") eventId: String): Response<List<TicketTransfer>>
    }

    /** One sent ticket: which ticket, the transfer's id and its state. */
    data class TicketTransfer(
        @SerializedName("ticket_id") val ticketId: String?,
        @SerializedName("transfer_id") val transferId: String?,
        @SerializedName("status") val status: String?
    )

    /**
     * Left on any request or parse failure, as produced by safeCall.
     */
    suspend fun getTransfers(eventId: String): Either<String, List<TicketTransfer>>
}

/**
 * Each call goes straight through safeCall; nothing is cached between calls.
 */
class TmxArchticsTicketTransferRepository(private val service: TicketTransferRepository.Service) : TicketTransferRepository {
    override suspend fun getTransfers(eventId: String): Either<String, List<TicketTransferRepository.TicketTransfer>> =
        safeCall { service.getTransfers(eventId) }
}

/**
 * The resale listings (postings) of an Archtics event's tickets.
 */
class TmxTicketPostingsRepository(private val service: Service) {
    /**
     * One request returns all the event's listings; each entry names its ticket by id.
     */
    interface Service {
        @GET("archtics/events/{eventId}/postings.json")
        suspend fun getPostings(@Path("eventId") eventId: String): Response<List<TicketPosting>>
    }

    /** One listed ticket: which ticket, the listing's id and its price. */
    data class TicketPosting(
        @SerializedName("ticket_id") val ticketId: String?,
        @SerializedName("posting_id") val postingId: String?,
        @SerializedName("price") val price: Double?
    )

    /**
     * Left on failure. Fields absent from a posting's JSON stay null, including price.
     */
    suspend fun getPostings(eventId: String): Either<String, List<TicketPosting>> =
        safeCall { service.getPostings(eventId) }
}
