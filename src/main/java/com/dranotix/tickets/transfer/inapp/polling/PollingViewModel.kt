/*
 * Holds the accept-and-poll flow for one invite transfer and publishes each stage through the
 * response LiveData. A screen calls accepted once the accept succeeds, then calls startPolling
 * with the same key and rate. The polling coroutine lives in viewModelScope, so it stops when the
 * ViewModel is cleared.
 */
package com.dranotix.tickets.transfer.inapp.polling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Follows an accepted invite: [accepted] reports the accept, [startPolling] asks every
 * `pollingRate` ms until the transfer completed or failed.
 */
class PollingViewModel(private val repository: PollingRepository) : ViewModel() {

    /**
     * Every update repeats the key, rate, invite id and source, so an observer can tell which
     * invite it concerns.
     */
    data class PollingResponse(
        val acceptTransferStatus: PollingTransferStatus,
        val pollingKey: String,
        val pollingRate: Long,
        val inviteId: String,
        val source: EventSource
    )

    private val _response = MutableLiveData<PollingResponse>()
    val response: LiveData<PollingResponse> = _response
    private var pollingJob: Job? = null

    fun accepted(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource) {
        _response.value = PollingResponse(PollingTransferStatus.ACCEPTED, pollingKey, pollingRate, inviteId, source)
    }

    /**
     * A second call cancels the earlier job, so only one poll loop runs per ViewModel.
     */
    fun startPolling(pollingKey: String, pollingRate: Long, inviteId: String, source: EventSource) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // At most MAX_POLLS requests are made, each after waiting pollingRate ms, so the first
            // request goes out one interval after the call. With 5000 ms that is 24 tries over two
            // minutes before FAILED is posted.
            repeat(MAX_POLLS) {
                delay(pollingRate)
                val status = repository.getTransferStatus(pollingKey, source)
                // ACCEPTED and PENDING keep the loop going. Only a final state is published, and
                // returning ends the job, which skips the FAILED below.
                if (status == PollingTransferStatus.COMPLETED || status == PollingTransferStatus.FAILED) {
                    _response.value = PollingResponse(status, pollingKey, pollingRate, inviteId, source)
                    return@launch
                }
            }
            _response.value = PollingResponse(PollingTransferStatus.FAILED, pollingKey, pollingRate, inviteId, source)
        }
    }

    /**
     * Always hands back the one instance it was built with, whatever class is requested, so
     * callers must ask for PollingViewModel.
     */
    class Factory(private val viewModel: PollingViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }

    companion object {
        private const val MAX_POLLS = 24
    }
}
