/*
 * Holds each tab's event list, tagged with its screen type, and the inputs a refresh weighs. The
 * screen type is Serializable, so it can be put in a Bundle or an Intent extra.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import java.io.Serializable

enum class EventsScreenType : Serializable { UPCOMING, PAST }

data class EventData(val events: List<EventInfo>, val type: EventsScreenType)

data class EventsData(val upcomingEvents: EventData?, val pastEvents: EventData?)

/**
 * What a refresh needs to decide between loading, waiting (the refresh quota) and the offline
 * banner, with the texts of the quota banner.
 */
data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (Long) -> String,
    val bannerLine1: (String) -> String,
    val bannerLine2: String
)
