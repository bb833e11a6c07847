/*
 * Holds an event's source, id, child flag and tap id, set once and read through getters; nothing
 * is checked, so either id may be null.
 */
package com.dranotix.tickets.eventlist

/** What names an event's ticket file: its backend, id and, for a series child, its tap id. */
class ShortEvent(
    private val source: EventSource,
    private val eventId: String?,
    private val child: Boolean,
    private val tapEventId: String?
) {
    fun getSource(): EventSource = source
    fun getEventId(): String? = eventId
    fun isChild(): Boolean = child
    fun getTapEventId(): String? = tapEventId
}
