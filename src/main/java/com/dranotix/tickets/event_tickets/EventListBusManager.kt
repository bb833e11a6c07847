/*
 * Carries EventListState values from a producer to any number of collectors through a shared flow.
 * The implementation exposes the flow read-only, so only setState can emit.
 */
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
    /**
     * The latest states are replayed, so a list that opens after the load still gets the events
     * and the banner of that load.
     */
    private val states = MutableSharedFlow<EventListState>(replay = REPLAYED_STATES)

    override fun getState(): SharedFlow<EventListState> = states.asSharedFlow()

    override suspend fun setState(state: EventListState) {
        // With no collector, emit does not wait; it stores the state in the replay buffer and
        // drops the oldest one past the eighth.
        states.emit(state)
    }

    /** Forgets the replayed states (at sign-out, so a new session starts from none). */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun reset() = states.resetReplayCache()

    private companion object {
        const val REPLAYED_STATES = 8
    }
}
