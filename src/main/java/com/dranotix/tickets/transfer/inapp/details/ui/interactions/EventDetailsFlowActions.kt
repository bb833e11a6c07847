/*
 * A single callback the screen calls to leave once the acceptance is done.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

/** Where the invite details screen goes once the invite is settled. */
interface EventDetailsFlowActions {
    fun onTicketAccepted()
}
