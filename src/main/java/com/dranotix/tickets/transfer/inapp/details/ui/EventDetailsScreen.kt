/*
 * Connects the event-details and polling view models to the screen's UI and flow callbacks.
 * listenInvite maps each invite state to a UI change. observePolling drives the acceptance
 * lifecycle: an ACCEPTED response starts polling with the key and rate it carries, and COMPLETED
 * or FAILED ends the flow and records the outcome in AcceptTicketHelper. acceptTicket forwards to
 * the view model, whose state changes then reach these observers. Both observers are bound to
 * lifecycleOwner, and each call to either listen method registers one more observer.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.polling.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.PollingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class EventDetailsScreen (
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EventDetailsViewModel,
    private val pollingModel: PollingViewModel,
    private val uiActions: EventDetailsUIActions,
    private val flowActions: EventDetailsFlowActions,
) {

    fun listenInvite() {
        // Listen to Invite response
        viewModel.eventDetails.observe(lifecycleOwner) { state ->
            when(state) {
                EventDetailsScreenState.Idle -> {
                    // NO-OP
                }
                is EventDetailsScreenState.Accepted -> {
                    flowActions.onTicketAccepted()
                }
                is EventDetailsScreenState.Error -> {
                    // An error shows its message and then resets the UI to normal, clearing any
                    // loading state left by Loading.
                    uiActions.showError(state.errorMsg)
                    uiActions.showNormalState()
                }
                EventDetailsScreenState.Loading -> {
                    uiActions.showLoading()
                }
            }
        }
    }

    fun observePolling() {
        // Observe polling response
        pollingModel.response.observe(lifecycleOwner) {
            when (it.acceptTransferStatus) {

                PollingTransferStatus.ACCEPTED -> {
                    // The same observer keeps receiving responses, so a later COMPLETED or FAILED
                    // response from this polling ends the flow below.
                    pollingModel.startPolling(it.pollingKey, it.pollingRate, it.inviteId, it.source)
                }

                PollingTransferStatus.COMPLETED -> {
                    flowActions.onTicketAccepted()
                    // This coroutine runs in a standalone main-thread scope, so it is not
                    // cancelled when lifecycleOwner is destroyed.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(it.inviteId)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    // Failure leaves through the same flow callback as success. The two cases
                    // differ only in what AcceptTicketHelper records for the invite.
                    flowActions.onTicketAccepted()
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(it.inviteId)
                    }
                }

                else -> {}
            }
        }
    }

    fun acceptTicket(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource
    ): Job {
        // The view model's Job is returned so the caller can cancel or await the accept request.
        // Its result arrives through the eventDetails observer.
        return viewModel.acceptTicket(
            inviteId = inviteId,
            eventId = eventId,
            orderId = orderId,
            source = source
        )
    }
}
