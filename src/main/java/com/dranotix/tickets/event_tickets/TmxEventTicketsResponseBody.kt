/*
 * Gson model of an event's tickets response. fromJson turns the raw body into this class, whose
 * tickets array holds EventTicket values. The fetchers then complete and mark these tickets,
 * either by copy or by writing their public fields, and the screens receive them as Serializable
 * arguments. The nested types hold the small objects a ticket refers to: seat attributes, action
 * links, delivery and price parts. EventTicket's getters add fallbacks over raw fields, for
 * example the host source, the event id as discovery id, and the type description as ticket
 * description.
 */
package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.DateUtil
import java.io.Serializable

/**
 * An event's tickets as the backend sends them: `{"tickets":[…]}`.
 */
class TmxEventTicketsResponseBody {
    /**
     * Null when the key is absent; EventTicketMapper treats that as no tickets.
     */
    @SerializedName("tickets")
    var tickets: List<EventTicket>? = null

    data class SeatAttributes(
        @SerializedName("label") @JvmField val label: String? = null,
        @SerializedName("value") @JvmField val value: String? = null
    ) : Serializable

    data class TicketAction(
        @SerializedName("url") @JvmField val url: String? = null,
        @SerializedName("button_label") @JvmField val buttonLabel: String? = null
    ) : Serializable

    data class TermsAndConditions(@SerializedName("terms") val terms: String? = null) : Serializable

    data class Delivery(
        @SerializedName("delivery_date") val deliveryDate: String? = null,
        @SerializedName("service_type") val serviceType: String? = null
    ) : Serializable

    /**
     * One part of a ticket's price. Built as (currency, amount, name, description) and read as
     * (name, amount, description).
     */
    class BreakdownPrice(
        @SerializedName("currency") val currency: String?,
        @SerializedName("amount") val amount: Double,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?
    ) : Serializable {
        /**
         * This is not a data class, so the component operators are declared by hand and currency
         * is left out of destructuring. With no constructor defaults, Gson builds the class
         * without its constructor, and a missing amount then reads as 0.0.
         */
        operator fun component1() = name
        operator fun component2() = amount
        operator fun component3() = description
    }

    /**
     * One ticket. Every field has a default, so a ticket can be built from the few fields a screen
     * knows.
     */
    data class EventTicket(
        @SerializedName("source") @JvmField var mSource: EventSource? = null,
        @SerializedName("event_id") @JvmField var mEventId: String? = null,
        @SerializedName("disco_event_id") @JvmField var mDiscoEventId: String? = null,
        @SerializedName("tap_event_id") @JvmField var mTapEventId: String? = null,
        @SerializedName("order_id") @JvmField var mOrderId: String? = null,
        @SerializedName("ref_order_id") @JvmField var mRefOrderId: String? = null,
        @SerializedName("ticket_id") @JvmField var mTicketId: String? = null,
        @SerializedName("seat_transfer_id") @JvmField var mSeatTransferId: String? = null,
        @SerializedName("transfer_id") @JvmField var mTransferId: String? = null,
        @SerializedName("event_name") @JvmField var mEventName: String? = null,
        @SerializedName("event_description") @JvmField var mEventDescription: String? = null,
        @SerializedName("section_label") @JvmField var mSectionLabel: String? = null,
        @SerializedName("row_label") @JvmField var mRowLabel: String? = null,
        @SerializedName("seat_label") @JvmField var mSeatLabel: String? = null,
        @SerializedName("seat_type") @JvmField var mSeatType: String? = null,
        @SerializedName("third_party_seat_from") @JvmField var mThirdPartySeatFrom: String? = null,
        @SerializedName("third_party_seat_thru") @JvmField var mThirdPartySeatThru: String? = null,
        @SerializedName("third_party_seat_qty") @JvmField var mThirdPartySeatQty: Int = 0,
        @SerializedName("general_admission") @JvmField var mGeneralAdmission: Boolean = false,
        @SerializedName("streaming_event") @JvmField var mStreamingEvent: Boolean = false,
        @SerializedName("use_tmtt") @JvmField var mUseTmtt: Boolean = false,
        @SerializedName("ticket_type") @JvmField var mTicketType: String? = null,
        @SerializedName("ticket_type_description") @JvmField var mTicketTypeDescription: String? = null,
        @SerializedName("seat_attributes") @JvmField var mSeatAttributes: List<SeatAttributes>? = null,
        @SerializedName("purchase_date") @JvmField var mPurchaseDate: String? = null,
        @SerializedName("currency") @JvmField var mCurrency: String? = null,
        @SerializedName("venue") @JvmField var mVenue: String? = null,
        @SerializedName("venue_details") @JvmField var mVenueDetails: String? = null,
        @SerializedName("terms") @JvmField var mTerms: String? = null,
        @SerializedName("delivery_service_type") @JvmField var mDeliveryServiceType: String? = null,
        @SerializedName("vip_text") @JvmField var vipText: String? = null,
        @SerializedName("section_label_override") @JvmField var mSectionLabelOverride: SuppressedLabel? = null,
        @SerializedName("row_label_override") @JvmField var mRowLabelOverride: SuppressedLabel? = null,
        @SerializedName("seat_label_override") @JvmField var mSeatLabelOverride: SuppressedLabel? = null,
        @SerializedName("price") var ticketPrice: Float = 0f,
        @SerializedName("price_breakdown") private var priceBreakdown: List<BreakdownPrice>? = null,
        @SerializedName("delivery") private var delivery: Delivery? = null,
        @SerializedName("barcode") private var barcode: String? = null,
        @SerializedName("ticket_lines") private var ticketLines: List<String>? = null,
        @SerializedName("ticket_description") private var ticketDescription: String? = null,
        @SerializedName("entry_gate") private var entryGate: String? = null,
        @SerializedName("price_codes") private var priceCodes: List<String>? = null,
        @SerializedName("transferable") @JvmField var mTransferable: Boolean = false,
        @SerializedName("resalable") @JvmField var mResalable: Boolean = false,
        @SerializedName("ticket_actions") @JvmField var mTicketActions: List<TicketAction>? = null,
        @SerializedName("sell_override_url") @JvmField var mSellOverrideUrl: String? = null,
        @SerializedName("secure_entry_token") @JvmField var mSecureEntryToken: String? = null
    ) : Serializable {
        // All fields have defaults, so Gson builds it through its no-argument constructor and a
        // missing suppressed key reads as false.
        data class SuppressedLabel(
            @SerializedName("suppressed") @JvmField val mSuppressed: Boolean = false,
            @SerializedName("value") @JvmField val mValue: String? = null
        ) : Serializable


        // A ticket without a source counts as a host ticket, just as the fetchers' file naming
        // does.
        fun getSource(): EventSource = mSource ?: EventSource.HOST

        fun getEventId(): String? = mEventId

        // Falls back to the event id when no discovery id was sent.
        fun getDiscoEventId(): String? = mDiscoEventId ?: mEventId

        fun getTapEventId(): String? = mTapEventId

        // Never null: a missing breakdown gives an empty list.
        fun getTicketPriceBreakdown(): List<BreakdownPrice> = priceBreakdown.orEmpty()

        fun getDelivery(): Delivery? = delivery

        /** Milliseconds until the delivery date; 0 or less once it has come (or without one). */
        fun getDurationToDeliveryDate(): Long {
            // No delivery, no date, or a date DateUtil cannot parse all give 0.
            val date = DateUtil.parse(delivery?.deliveryDate) ?: return 0L
            // Measured against the device clock. Example: a delivery date one hour ahead gives
            // 3,600,000, and one a minute past gives −60,000.
            return date.time - System.currentTimeMillis()
        }

        fun getDisplayBarcode(): String? = barcode

        fun getTicketLines(): List<String>? = ticketLines

        // Void cards have no ticket description, so they show the order status held in
        // mTicketTypeDescription.
        fun getTicketDescription(): String? = ticketDescription ?: mTicketTypeDescription

        fun getEntryGate(): String? = entryGate

        // A ticket is GA when the flag is set or the seat type reads "ga" in any case.
        fun isSeatTypeGA(): Boolean = mGeneralAdmission || mSeatType.equals(SEAT_TYPE_GA, ignoreCase = true)

        fun getPriceCodes(): List<String>? = priceCodes

        // Builds a new wrapper on each call; its terms is null when the ticket has none.
        fun getTermsAndConditions(): TermsAndConditions = TermsAndConditions(mTerms)

        companion object {
            // Java serialization checks this against the value in a stream, so changing it makes
            // tickets serialized under the old value unreadable.
            private const val serialVersionUID = 6481177355L
            private const val SEAT_TYPE_GA = "GA"
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String?): TmxEventTicketsResponseBody? = try {
            // Creates a new Gson on each call. A null or empty body gives null. Malformed JSON
            // throws JsonSyntaxException, which is a JsonParseException, and also ends in null, so
            // callers cannot tell the two apart.
            GsonBuilder().create().fromJson(json, TmxEventTicketsResponseBody::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
