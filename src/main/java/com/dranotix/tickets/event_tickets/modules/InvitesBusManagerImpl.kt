/*
 * Passes invite states and events between emitters and collectors through two replaying shared
 * flows: setState feeds states and dispatchEvent feeds events. Collectors only see the read-only
 * views.
 */
package com.dranotix.tickets.event_tickets.modules

import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class InvitesBusManagerImpl : InvitesBusManager {

    /**
     * Replays just the latest state, so a collector that starts late still gets the current one.
     */
    private val _states = MutableSharedFlow<InvitesState>(replay = 1)

    /**
     * A new collector first receives up to the last five events, so it may handle an event another
     * collector already saw.
     */
    private val _events = MutableSharedFlow<InvitesEvents>(replay = 5)

    override val events: SharedFlow<InvitesEvents> = _events.asSharedFlow()
    override val states: SharedFlow<InvitesState> = _states.asSharedFlow()

    override suspend fun dispatchEvent(event: InvitesEvents) {
        _events.emit(event)
    }

    override suspend fun setState(state: InvitesState) {
        _states.emit(state)
    }

}
