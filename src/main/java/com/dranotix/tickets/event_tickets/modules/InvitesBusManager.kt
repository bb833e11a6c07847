/*
 * Declares the shared channel of the in-app invites flow: events and states are SharedFlows that
 * collectors observe, and the suspending dispatchEvent and setState put new values on them.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow

/**
 * The bus of the in-app invites: events the lists send, states the invites controller publishes.
 */
interface InvitesBusManager {
    val events: SharedFlow<InvitesEvents>
    val states: SharedFlow<InvitesState>
    suspend fun dispatchEvent(event: InvitesEvents)
    suspend fun setState(state: InvitesState)
}
