/*
 * Holds the shared types of ticket transfer: error and recipient kinds, callbacks for starting and
 * cancelling a transfer, and the Gson-mapped request and response bodies with their JSON helpers.
 * Fields are written and read under the snake_case names in their @SerializedName annotations.
 * Each fromJson returns null instead of throwing when the JSON is malformed.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import java.util.regex.Pattern

/** Why a transfer was refused. */
enum class TmxTransferError { GENERIC, INVALID_DVT }

/** How the recipient is reached. */
enum class TransferRecipientType { RECIPIENT_TYPE_EMAIL, RECIPIENT_TYPE_SMS }

/** Told how a transfer started from the tickets screen goes. */
interface TmxInitiateTransferListener {
    fun onTransferInitiateResponse(transferTickets: ArrayList<EventTicket>, transferResponse: TmxInitiateTransferResponseBody?)
    fun onTransferInitiateError(transferError: TmxTransferError)
    fun onTransferInitiateStarted(postBody: TmxInitiateTransferPostBody)
    fun onTransferDismissed()
}

/** Told how cancelling a sent transfer goes. */
interface TmxCancelTransferListener {
    fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody, transferId: String)
    fun onTransferCancelError(statusCode: Int, error: String)
}

/** The backend's answer to a transfer cancellation. */
class TmxCancelTransferResponseBody {
    @SerializedName("transfer_id") var transferId: String? = null
    @SerializedName("status") var status: String? = null
}

/** The body of a transfer: the tickets, the recipient and the note. */
class TmxInitiateTransferPostBody {
    @JvmField @SerializedName("event_id") var mEventId: String? = null
    /**
     * Seat transfer ids and ticket ids are separate lists. Gson leaves either one out of the JSON
     * while it is null, because null fields are skipped by default.
     */
    @JvmField @SerializedName("seat_transfer_ids") var mSeatTransferIds: MutableList<String?>? = null
    @JvmField @SerializedName("ticket_ids") var mTicketIds: MutableList<String?>? = null
    @JvmField @SerializedName("recipient") var mRecipient: TransferRecipient? = null
    @JvmField @SerializedName("note") var mNote: String? = null
    /**
     * Nullable, so is_display_price is left out of the JSON while it is unset.
     */
    @JvmField @SerializedName("is_display_price") var mIsDisplayPrice: Boolean? = null

    data class TransferRecipient(
        @SerializedName("first_name") val first: String?,
        @SerializedName("last_name") val last: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?
    )

    companion object {
        /**
         * A new Gson is built on every call, and names come from the annotations: for example,
         * mEventId is written as "event_id".
         */
        @JvmStatic
        fun toJson(body: TmxInitiateTransferPostBody): String = Gson().toJson(body)

        /**
         * Malformed JSON gives null. A null or empty input also gives null from Gson, without an
         * exception.
         */
        @JvmStatic
        fun fromJson(json: String?): TmxInitiateTransferPostBody? =
            try { Gson().fromJson(json, TmxInitiateTransferPostBody::class.java) } catch (e: JsonParseException) { null }
    }
}

/** The backend's answer to a transfer, completed with what the member entered. */
class TmxInitiateTransferResponseBody {
    @JvmField @SerializedName("transfer_id") var transferId: String? = null
    @JvmField @SerializedName("transfer_url") var transferUrl: String? = null
    @JvmField var recipient: TmxInitiateTransferPostBody.TransferRecipient? = null
    @JvmField var transferType: TransferRecipientType? = null
    @JvmField var note: String? = null

    companion object {
        @JvmStatic
        fun fromJson(json: String?): TmxInitiateTransferResponseBody? =
            try { Gson().fromJson(json, TmxInitiateTransferResponseBody::class.java) } catch (e: JsonParseException) { null }
    }
}

/** Looks up the transfers of an Archtics event. */
interface TmxTransferDetailsRepo {
    /**
     * The result arrives through the listener, not as a return value.
     */
    fun getTransferDetailsArchtics(eventId: String, transferDetailsListener: com.dranotix.tickets.network.TmxNetworkRequestListener)
}

/** The transfers of an event: `[{"transfer_id":…, "tickets":[{seat, section, row labels}]}]`. */
object TmxTransferDetailsResponseBody {
    /**
     * One transfer with the seats it moved. Its fields are private and exposed only through
     * getters, so Gson fills them by reflection.
     */
    class TmxTransferDetailItem {
        @SerializedName("transfer_id") private var transferId: String? = null
        @SerializedName("tickets") private var tickets: List<Ticket>? = null

        fun getTransferId(): String? = transferId
        fun getTickets(): List<Ticket>? = tickets

        class Ticket {
            @SerializedName("seat_label") private var seatLabel: String? = null
            @SerializedName("section_label") private var sectionLabel: String? = null
            @SerializedName("row_label") private var rowLabel: String? = null

            fun getSeatLabel(): String? = seatLabel
            fun getSectionLabel(): String? = sectionLabel
            fun getRowLabel(): String? = rowLabel
        }
    }

    /**
     * Parses a top-level JSON array. The anonymous TypeToken keeps the element type, which a plain
     * List class would lose to erasure; Gson would then build untyped maps.
     */
    @JvmStatic
    fun fromJson(json: String?): List<TmxTransferDetailItem>? = try {
        Gson().fromJson(json, object : TypeToken<List<TmxTransferDetailItem>>() {}.type)
    } catch (e: JsonParseException) {
        // Malformed JSON yields null, the same as a null input does.
        null
    }
}

/** The pattern an e-mail address of a transfer recipient must match. */
fun createEmailPattern(): Pattern = Pattern.compile(
    "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
)
