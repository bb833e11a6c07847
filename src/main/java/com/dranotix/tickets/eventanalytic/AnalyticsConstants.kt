/*
 * Defines analytics constants, label enums and property classes whose fields carry Gson
 * SerializedName keys, so Gson writes the readable labels as JSON names. All property classes
 * inherit a token from AnalyticProperties. EventDetails and PostingDetails expose values only
 * through private setters, so outside code can only read them, while Gson fills backing fields by
 * reflection. AccountDetails instead uses public JvmField fields that callers assign directly.
 */
package com.dranotix.tickets.eventanalytic

import com.google.gson.annotations.SerializedName

object AnalyticsConstants {
    internal const val DEFAULT_BATCH_SIZE = 1
    internal const val DEFAULT_MAX_CACHE_SIZE = 500

    /**
     * Same text as the "Ticket Count" key used in EventDetails, AccountDetails and PostingDetails.
     */
    internal const val EVENT_PARAM_TICKETS_NUMBER = "Ticket Count"

    /**
     * Each constant holds its label twice, in value and in SerializedName. Both must change
     * together, or the label from value drifts from the one Gson writes.
     */
    enum class Type(val value: String) {
        @SerializedName("Host")
        HOST("Host"),

        @SerializedName("Archtics")
        ARCHTICS("Archtics"),

        @SerializedName("3PE")
        THIRD_PARTY("3PE")
    }

    /**
     * Has no SerializedName, so Gson writes constant names such as CREDIT_CARD; the readable label
     * comes only from value.
     */
    enum class EntryType(val value: String) {
        BARCODE("Barcode"),
        CREDIT_CARD("Credit Card"),
        PICK_UP_INFO("Pick-up Info"),
        PRINT_AT_HOME("Print At Home"),
        SENT_BY_MAIL("Sent by Mail"),
        PRESENCE("Presence"),
        PDF("PDF")
    }

    /**
     * Gson serializes this token for every subclass, and because the setter is private it can only
     * be filled by reflection or from this class.
     */
    abstract class AnalyticProperties {
        @SerializedName("token")
        var token: String? = null
            private set
    }

    /**
     * The field target puts the annotation on the backing field Gson reads; left on the
     * constructor parameter, Gson would ignore it.
     */
    class EventDetails(@field:SerializedName("Event ID") val eventId: String) : AnalyticProperties() {
        @SerializedName("Ticket Count")
        var ticketCount: Int = 0
            private set

        @SerializedName("Sold Ticket Count")
        var soldTicketCount: Int = 0
            private set

        /**
         * This key text must match the one in AccountDetails character for character for both to
         * land under one name.
         */
        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0
            private set

        @SerializedName("Voided Order Count")
        var voidedOrderCount: Int = 0
            private set

        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0
            private set

        @SerializedName("VIP Ticket Count")
        var vipTicketCount: Int = 0
            private set

        @SerializedName("Credit Card Entry Ticket Count")
        var creditCardEntryCount: Int = 0
            private set

        @SerializedName("Sent by Mail Ticket Count")
        var sentByMailCount: Int = 0
            private set

        @SerializedName("Barcode Entry Ticket Count")
        var barcodeEntryTicketCount: Int = 0
            private set

        @SerializedName("Print At Home Ticket Count")
        var printAtHomeCount: Int = 0
            private set

        /**
         * The key follows the EntryType.PICK_UP_INFO label, not the field name.
         */
        @SerializedName("Pick-up Info Ticket Count")
        var willCallCount: Int = 0
            private set

        @SerializedName("Delayed Entry Ticket Count")
        var delayedEntryTicketCount: Int = 0
            private set

        @SerializedName("Posted Ticket Count")
        var postedTicketCount: Int = 0
            private set

        /**
         * Stays null unless filled, and Gson omits null fields by default, so the "Type" key may
         * be absent.
         */
        @SerializedName("Type")
        var type: Type? = null
            private set

        @SerializedName("Days To Event")
        var daysToEvent: Int = 0
            private set
    }

    /**
     * JvmField makes these plain public fields with no getters or setters, so Java code reads and
     * writes them directly.
     */
    class AccountDetails : AnalyticProperties() {
        @JvmField
        @SerializedName("Event Count")
        var eventCount: Int = 0

        @JvmField
        @SerializedName("3PE Event Count")
        var thirdPartyEventCount: Int = 0

        @JvmField
        @SerializedName("MFX Event Count")
        var mfxEventCount: Int = 0

        @JvmField
        @SerializedName("Host Event Count")
        var hostEventCount: Int = 0

        @JvmField
        @SerializedName("Archtics Event Count")
        var archticsEventCount: Int = 0

        @JvmField
        @SerializedName("Order Count")
        var orderCount: Int = 0

        @JvmField
        @SerializedName("Ticket Count")
        var ticketCount: Int = 0

        @JvmField
        @SerializedName("Sold Ticket Count")
        var soldTicketCount: Int = 0

        @JvmField
        @SerializedName("Claimed Ticked Count")
        var claimedTicketCount: Int = 0

        @JvmField
        @SerializedName("Transferred Ticket Count")
        var transferredTicketCount: Int = 0

        @JvmField
        @SerializedName("Posted Ticket Count")
        var postedTicketCount: Int = 0

        @JvmField
        @SerializedName("VIP Ticket Count")
        var vipTicketCount: Int = 0
    }

    class PostingDetails : AnalyticProperties() {
        @SerializedName("Ticket Count")
        var ticketsNumber: Int = 0
            private set

        @SerializedName("Listing Price")
        var listingPrice: String? = null
            private set

        @SerializedName("Posting ID")
        var postingId: String? = null
            private set

        @SerializedName("Payment Method")
        var paymentMethod: PaymentMethod? = null
            private set

        @SerializedName("Refund Method")
        var refundMethod: RefundMethod? = null
            private set

        /**
         * SerializedName makes Gson write labels, for example SELLER_CREDIT as "Seller Credit".
         */
        enum class PaymentMethod {
            @SerializedName("Debit Card")
            DEBIT_CARD,

            @SerializedName("ACH")
            ACH,

            @SerializedName("Seller Credit")
            SELLER_CREDIT,

            @SerializedName("Personal Check")
            PERSONAL_CHECK
        }

        /**
         * Has no SerializedName, so Gson writes the constant names as they are.
         */
        enum class RefundMethod {
            VISA,
            AMEX,
            MC,
            DINERS,
            DISCOVER;

            companion object {
                @JvmStatic
                fun getEnumByString(code: String?): RefundMethod? {
                    for (e in values()) {
                        if (code.equals(e.name, true)) {
                            return e
                        }
                    }
                    return null
                }
            }
        }
    }
}
