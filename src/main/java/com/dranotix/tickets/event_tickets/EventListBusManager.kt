package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bus between the events screen's view model and its two lists.
 */
interface EventListBusManager {
    fun getState(): SharedFlow<EventListState>
    suspend fun setState(state: EventListState)
}

internal class EventListBusManagerImpl : EventListBusManager {
    /** The latest state is replayed, so a list that opens after the load still gets the events. */
    private val states = MutableSharedFlow<EventListState>(replay = 1)

    override fun getState(): SharedFlow<EventListState> = states.asSharedFlow()

    override suspend fun setState(state: EventListState) {
        states.emit(state)
    }
}
