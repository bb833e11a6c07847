/*
 * Builds and runs the invites part of an events list. InvitesDIFactory wires one shared invites
 * cache into both the invites and the accept repositories, and obtains a fragment-scoped
 * PollingViewModel. InvitesScreenController listens on the list view model's invites bus and turns
 * its events into loads, acceptances and detail launches. An acceptance goes from AcceptInvite to
 * AcceptTicket and then to the polling view model. Its ACCEPTED response starts polling, and a
 * COMPLETED or FAILED response is published through AcceptTicketHelper.
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.polling.PollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.PollingRepository
import com.dranotix.tickets.transfer.inapp.polling.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.PollingViewModel
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Builds the invites' screen controller of one events list.
 */
class InvitesDIFactory(private val fragment: Fragment, private val viewModel: TmxEventListViewModel) {

    fun getScreenController(): InvitesScreenController {
        val context = fragment.requireContext()
        val requestQueue = TmxNetworkRequestQueue.getInstance(context)
        // One cache is handed to both repositories, so an invite marked as accepting shows as
        // accepting in the next invites load.
        val invitesCache = InvitesCacheImpl()
        // Scoped to the fragment: an existing PollingViewModel is reused, and the one built here
        // is used only if none exists yet.
        val pollingViewModel = ViewModelProvider(
            fragment,
            PollingViewModel.Factory(PollingViewModel(PollingRepository(PollingApiImpl(context, requestQueue))))
        ).get(PollingViewModel::class.java)
        return InvitesScreenController(
            fragment,
            viewModel,
            GetInvites(InvitesRepositoryImpl(InvitesApi(context, requestQueue), invitesCache), ConfigManager.getInstance(context)),
            AcceptTicket(AcceptTicketRepositoryImpl(AcceptTicketApiImpl(context, requestQueue), invitesCache), pollingViewModel),
            pollingViewModel,
            GetEventDetails(EventDetailsRepositoryImpl(EventDetailsApi(context, requestQueue)))
        )
    }
}

/**
 * Answers the list's invite events: loads the invites, opens an invite's details, accepts one and
 * follows its transfer, and passes a pull-to-refresh of the list on screen to the events.
 */
class InvitesScreenController(
    private val fragment: Fragment,
    private val viewModel: TmxEventListViewModel,
    private val getInvites: GetInvites,
    private val acceptTicket: AcceptTicket,
    private val pollingViewModel: PollingViewModel,
    private val getEventDetails: GetEventDetails
) {
    /**
     * Needs the fragment's view to exist, because viewLifecycleOwner throws otherwise. Each call
     * adds another collector and another observer.
     */
    fun listenEvents() {
        val bus = viewModel.invitesBusManager
        // The invites of the list on screen, once at start
        @Suppress("DEPRECATION")
        fragment.lifecycleScope.launchWhenResumed { bus.setState(InvitesState(getInvites(false))) }
        // This collection ends when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Only events sent from now on: the bus replays older ones to new listeners.
            bus.events.drop(bus.events.replayCache.size).collect { event ->
                when (event) {
                    is InvitesEvents.LoadEvents -> if (fragment.isResumed) {
                        (fragment as? TmxEventListView)?.refreshEventList(false)
                        // Refreshes the events first, then forces an invites reload.
                        bus.setState(InvitesState(getInvites(true)))
                    }
                    is InvitesEvents.LoadInvites -> if (fragment.isResumed) {
                        bus.setState(InvitesState(getInvites(event.forceRefresh)))
                    }
                    is InvitesEvents.AcceptInvite -> if (fragment.isResumed) {
                        // The steps run in order: invites are reloaded only after the post
                        // succeeded. The reload shows the invite as accepting, because its mark
                        // stays until a polling result arrives.
                        try {
                            acceptTicket(event.inviteId, event.eventId, event.orderId, event.source)
                            bus.setState(InvitesState(getInvites(false)))
                        } catch (e: Throwable) {
                            Log.e(TAG, "Accepting invite failed: " + e.message)
                            // A failed post is published as a Failed result, the same as a
                            // transfer that failed during polling.
                            AcceptTicketHelper.setInviteFailed(event.inviteId)
                        }
                    }
                    is InvitesEvents.ViewInviteDetails -> if (fragment.isResumed) {
                        try {
                            // Details are fetched before the activity opens, so nothing opens if
                            // the fetch throws; the error is only logged.
                            val details = getEventDetails(event.eventId, event.inviteId, event.source)
                            // Combines the invite's own fields, taken from the event, with the
                            // fetched event fields. The ticket count comes from the details.
                            TransferInAppDetailsActivity.newInstance(fragment, EventDetailUIModel(
                                event.inviteId, event.eventId, event.orderId, event.source, event.note,
                                event.senderName, event.senderLastName, event.senderEmail, details.ticketCount,
                                details.eventName, details.eventImageLink, details.streamingEvent,
                                details.eventVenue, details.date, details.tickets))
                        } catch (e: Throwable) {
                            Log.e(TAG, "Loading invite details failed: " + e.message)
                        }
                    }
                    else -> {}
                }
            }
        }
        // The observer follows the view lifecycle, so responses are handled only while the view is
        // at least started.
        pollingViewModel.response.observe(fragment.viewLifecycleOwner) { response ->
            when (response.acceptTransferStatus) {
                // ACCEPTED starts polling with the key, rate, invite id and source carried by the
                // response.
                PollingTransferStatus.ACCEPTED -> pollingViewModel.startPolling(
                    response.pollingKey, response.pollingRate, response.inviteId, response.source)
                // emit suspends, so it runs in a coroutine of the fragment's lifecycle, which
                // outlives the view.
                PollingTransferStatus.COMPLETED -> fragment.lifecycleScope.launch {
                    AcceptTicketHelper.setInviteAcceptingDone(response.inviteId)
                }
                PollingTransferStatus.FAILED -> fragment.lifecycleScope.launch {
                    AcceptTicketHelper.setInviteFailed(response.inviteId)
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "InvitesScreenController"
    }
}
