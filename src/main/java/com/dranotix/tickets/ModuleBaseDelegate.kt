/*
 * Callbacks for a module's action buttons, and for starting an event's transfer or resale flow
 * together with its event source.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.EventSource

/**
 * Receives the actions of the modules under the tickets.
 */
interface ModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String, callbackValue: String)

    fun startNAMTransfer(eventId: String?, eventSource: EventSource)

    fun startNAMResale(eventId: String?, eventSource: EventSource)
}
