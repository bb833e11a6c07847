/*
 * Gson model of the event list response: nested classes mirror the JSON objects key by key, and
 * fromJson turns a body string into them or into null. The nested classes are Serializable because
 * TmxEventListModel stores TmEvent lists in a local file and EventInfo parcels dates, health
 * checks and orders with writeSerializable.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * The backend's event list: `{"events":[…]}`.
 */
class TmxEventListResponseBody {
    /**
     * Null when the body has no events key; TmxEventListModel turns that into an empty list.
     */
    @SerializedName("events")
    var events: List<TmEvent>? = null

    class TmEvent : Serializable {
        @SerializedName("event_id") @JvmField var mEventId: String? = null
        /**
         * Stays null when the source is missing or not one of the enum's names; EventInfo reads
         * that as HOST.
         */
        @SerializedName("source") @JvmField var mSource: EventSource? = null
        @SerializedName("event_name") @JvmField var mEventName: String? = null
        @SerializedName("image_url") @JvmField var mEventImageLink: String? = null
        @SerializedName("event_date") @JvmField var mEventDate: EventDate? = null
        @SerializedName("venue") @JvmField var mVenue: Venue? = null
        /**
         * Boxed so a missing flag stays null and EventInfo falls back to the event date; a
         * primitive would read as false, meaning not past.
         */
        @SerializedName("past_event") @JvmField var mIsPastEvent: Boolean? = null
        /**
         * A missing key keeps the initializer's value, false or 0, since Gson can call this
         * class's no-argument constructor.
         */
        @SerializedName("streaming_event") @JvmField var mStreamingEvent: Boolean = false
        @SerializedName("ticket_count") @JvmField var mTicketCount: Int = 0
        @SerializedName("transfer_count") @JvmField var mTransferCount: Int = 0
        @SerializedName("transfer_complete_count") @JvmField var mTransferCompleteCount: Int = 0
        @SerializedName("transfer_sent_count") @JvmField var mTransferSentCount: Int = 0
        @SerializedName("resale_count") @JvmField var mResaleCount: Int = 0
        @SerializedName("resale_sold_count") @JvmField var mResaleSoldCount: Int = 0
        @SerializedName("health_check") @JvmField var mHealthCheck: HealthCheck? = null
        @SerializedName("third_party_resale") @JvmField var mThirdPartyResale: Boolean = false
        @SerializedName("host_orders") @JvmField var mHostOrders: List<HostOrder>? = null
        @SerializedName("event_status") @JvmField var eventStatus: String? = null

        companion object {
            /**
             * Pins the serialization version; changing it makes TmEvent lists stored under the
             * earlier value fail to deserialize.
             */
            private const val serialVersionUID = 5237610041L
        }
    }

    /** An event's date: an ISO date time, or only a text ("Date to be announced"). */
    class EventDate : Serializable {
        /**
         * EventInfo passes this to DateUtil.parse to decide whether the event is past when
         * past_event is absent.
         */
        @SerializedName("datetime") @JvmField var mDateTime: String? = null
        @SerializedName("display_text") @JvmField var mDisplayText: String? = null

        companion object {
            private const val serialVersionUID = 5237610042L
        }
    }

    class Venue : Serializable {
        @SerializedName("venue_id") @JvmField var mVenueId: String? = null
        @SerializedName("name") @JvmField var mName: String? = null
        /**
         * Boxed so an absent coordinate stays null instead of becoming 0.0.
         */
        @SerializedName("latitude") @JvmField var mLatitude: Double? = null
        @SerializedName("longitude") @JvmField var mLongitude: Double? = null

        companion object {
            private const val serialVersionUID = 5237610043L
        }
    }

    class HostOrder : Serializable {
        @SerializedName("order_id") @JvmField var mOrderId: String? = null
        @SerializedName("order_status") @JvmField var mOrderStatus: String? = null

        companion object {
            private const val serialVersionUID = 5237610044L
        }
    }

    class HealthCheck : Serializable {
        @SerializedName("summary") @JvmField var mSummary: String? = null
        @SerializedName("small_icon") @JvmField var mSmallIcon: String? = null
        @SerializedName("large_icon") @JvmField var mLargeIcon: String? = null
        @SerializedName("description") @JvmField var mDescription: String? = null
        @SerializedName("learn_more_url") @JvmField var mLearnMoreUrl: String? = null

        companion object {
            private const val serialVersionUID = 5237610045L
        }
    }

    companion object {
        private const val TAG = "TmxEventListResponseBody"

        /**
         * Syntax and structure errors both arrive as JsonParseException, which is logged with its
         * message before null is returned; a null input gives null without reaching the catch.
         */
        @JvmStatic
        fun fromJson(json: String?): TmxEventListResponseBody? = try {
            GsonBuilder().create().fromJson(json, TmxEventListResponseBody::class.java)
        } catch (e: JsonParseException) {
            Log.e(TAG, "fromJson: " + e.message)
            null
        }
    }
}
