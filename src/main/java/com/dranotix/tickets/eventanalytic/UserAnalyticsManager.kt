/*
 * Holds a single event, a name with an optional Bundle of extras, which setEvent replaces and
 * currentEvent reads back; only setEvent can change it.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle

/**
 * The screen event the SDK reported last; a null event clears it.
 */
class UserAnalyticsManager {
    data class Event(val name: String, val data: Bundle? = null)

    var currentEvent: Event? = null
        private set

    fun setEvent(event: Event?) {
        currentEvent = event
    }
}
