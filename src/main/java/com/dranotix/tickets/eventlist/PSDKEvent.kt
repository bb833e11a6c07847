/*
 * Immutable data class holding one event's fields. All thirteen properties except isSeriesChild
 * are nullable, and the generated equals, hashCode and copy cover every property.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.Venue

internal data class PSDKEvent(
    val tapEventId: String?,
    val mHostOrders: List<HostOrder>?,
    val isSeriesChild: Boolean,
    val mEventName: String?,
    val mEventDate: EventDate?,
    val mEventVenue: String?,
    val mEventVenueDetails: String?,
    val mHostEventId: String?,
    val eventStatus: String?,
    val mVenue: Venue?,
    val mEventTypeName: String?,
    val mChangeStatus: String?,
    val mEventCode: String?,
)
