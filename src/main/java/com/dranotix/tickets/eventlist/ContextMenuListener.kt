/*
 * Implemented by the host to show help for the event whose id the tickets menu passes in.
 */
package com.dranotix.tickets.eventlist

import android.content.Context

/**
 * Opens the help of an event from the tickets screen's menu.
 */
interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}
