/*
 * Bridges one events tab to two buses: it exposes their flows unchanged and turns refresh and
 * invite actions into bus sends launched in viewModelScope, so sends still pending when the view
 * model is cleared are cancelled.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * One events tab's link to the two buses: it reads the list and invite states and sends refresh
 * requests and invite events.
 */
class TmxEventListViewModel(
    private val eventListBusManager: EventListBusManager,
    val invitesBusManager: InvitesBusManager,
    val screenType: EventsScreenType
) : ViewModel() {

    /**
     * Taken once at construction; collectors in TmxEventListView.observe read this same flow.
     */
    val eventsState: SharedFlow<EventListState> = eventListBusManager.getState()
    val invitesState: SharedFlow<InvitesState> = invitesBusManager.states

    fun dispatchInviteEvent(event: InvitesEvents) {
        viewModelScope.launch { invitesBusManager.dispatchEvent(event) }
    }

    fun refreshEventsList(refreshParams: EventRefreshParams) {
        // RefreshEvents and ForceRefreshEvents differ only in the state sent; what each does is
        // left to whoever listens on the bus.
        viewModelScope.launch { eventListBusManager.setState(EventListState.RefreshEvents(refreshParams)) }
    }

    fun forceEventsRefresh(refreshParams: EventRefreshParams) {
        viewModelScope.launch { eventListBusManager.setState(EventListState.ForceRefreshEvents(refreshParams)) }
    }

    /**
     * Hands back the instance it was given whatever class is asked for, so it must only be used to
     * obtain a TmxEventListViewModel; any other class fails the cast where the result is used.
     */
    class Factory(private val viewModel: TmxEventListViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
