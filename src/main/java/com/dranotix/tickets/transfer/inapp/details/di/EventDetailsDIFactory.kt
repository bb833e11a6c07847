/*
 * Wires the invite details screen by hand. It lazily builds the UI actions, and a screen
 * controller made from a polling view model, an accept use case and a details view model, all
 * scoped to the activity.
 */
package com.dranotix.tickets.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl
import com.dranotix.tickets.transfer.inapp.polling.PollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.PollingRepository
import com.dranotix.tickets.transfer.inapp.polling.PollingViewModel

/**
 * Builds the pieces of the invite details screen: its UI actions, and the controller that accepts
 * the invite and follows the transfer until it completed or failed, then leaves the screen.
 */
internal class EventDetailsDIFactory(
    private val activity: TransferInAppDetailsActivity,
    private val requestQueue: TmxNetworkRequestQueue
) {

    val uiActions: EventDetailsUIActions by lazy {
        EventDetailsUIActionsImpl(activity, ConfigManager.getInstance(activity))
    }

    val screenController: EventDetailsScreen by lazy {
        // ViewModelProvider returns the activity's existing PollingViewModel if it has one. The
        // instance built here is used only on first creation, so polling outlives a configuration
        // change.
        val pollingViewModel = ViewModelProvider(
            activity,
            PollingViewModel.Factory(PollingViewModel(PollingRepository(PollingApiImpl(activity, requestQueue))))
        ).get(PollingViewModel::class.java)
        // This cache is new and belongs to this screen only, so its accepting marks are not shared
        // with the cache of the invites list.
        val acceptTicket = AcceptTicket(
            AcceptTicketRepositoryImpl(AcceptTicketApiImpl(activity, requestQueue), InvitesCacheImpl()),
            pollingViewModel
        )
        // Same pattern: the pre-built EventDetailsViewModel is kept only when the activity holds
        // none yet.
        val viewModel = ViewModelProvider(activity, EventDetailsViewModel.Factory(EventDetailsViewModel(acceptTicket)))
            .get(EventDetailsViewModel::class.java)
        EventDetailsScreen(activity, viewModel, pollingViewModel, uiActions, object : EventDetailsFlowActions {
            override fun onTicketAccepted() {
                // Once the ticket is accepted, the details activity is closed.
                activity.finish()
            }
        })
    }
}
