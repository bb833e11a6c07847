/*
 * Exposes the accept state as LiveData. It moves from Idle to Loading when an acceptance starts,
 * and to Error if posting it throws.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Accepts the invite of the details screen. The screen stays loading after the acceptance is
 * posted, while the polling follows the transfer; a failed post is reported as an error.
 */
class EventDetailsViewModel(private val acceptTicket: AcceptTicket) : ViewModel() {

    private val _eventDetails = MutableLiveData<EventDetailsScreenState>(EventDetailsScreenState.Idle)
    val eventDetails: LiveData<EventDetailsScreenState> = _eventDetails

    fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource): Job =
        viewModelScope.launch {
            _eventDetails.value = EventDetailsScreenState.Loading
            try {
                acceptTicket.invoke(inviteId, eventId, orderId, source)
            } catch (e: Throwable) {
                // Without a message, the error text falls back to the exception's class name: for
                // example, an IllegalStateException with no message shows "IllegalStateException".
                _eventDetails.value = EventDetailsScreenState.Error(e.message ?: e.javaClass.simpleName)
            }
        }

    /**
     * Returns the instance it was built with for any requested class. The unchecked cast holds
     * only while it is asked for EventDetailsViewModel.
     */
    class Factory(private val viewModel: EventDetailsViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
