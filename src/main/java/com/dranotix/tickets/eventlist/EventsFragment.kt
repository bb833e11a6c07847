/*
 * Shows the user's events in a two-tab pager (upcoming and past) and wires up, lazily, the objects
 * that load them and accept transferred tickets. Once the view exists, onViewCreated sets up the
 * pager and tabs, starts collecting EventsViewModel state, asks for events and then watches
 * PollingViewModel results. One network request queue is shared by the polling view model and
 * every remote API built here, and one invites cache is shared by the invites and accept-ticket
 * repositories. Two local broadcast receivers run on different lifecycles: the event-update
 * receiver from resume until destroy, and the failure-dialog receiver only between start and stop.
 */
package com.dranotix.tickets.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.SDKState
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxSessionExpiredAlert
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.domain.repository.InvitesRepository
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.PollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.PollingRepository
import com.dranotix.tickets.transfer.inapp.polling.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.PollingViewModel
import com.dranotix.tickets.util.GameDayHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EventsFragment : Fragment() {

    /**
     * Assigned in onCreateView; every later use, starting with setupView, depends on that having
     * run first, or the lateinit access throws.
     */
    private lateinit var binding: TicketsFragmentEventsBinding

    /**
     * Built on first access, which happens while building viewModel, so the fragment must be
     * attached by then because requireContext is used. The prefetch flag is read from
     * configManager at that moment, and this same instance is handed to EventsViewModel as its
     * model.
     */
    private val model: TmxEventListModel by lazy {
        TmxEventListModel(
            context,
            TmxEventListRepoImpl(
                requireContext(),
                TmxNetworkRequestQueue.getInstance(requireContext())
            ),
            configManager.mPrefetchEnabled,
            TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
        )
    }

    /**
     * Fetched with requireActivity, so it must first be touched while attached; the same queue is
     * passed to polling, invites, accept-ticket and event-details APIs.
     */
    private val requestQueue: TmxNetworkRequestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireActivity())
    }

    /**
     * Scoped to this fragment's ViewModelStore; the same instance is handed to AcceptTicket inside
     * viewModel, so both AcceptTicket and observePollingResponse work on one polling view model.
     */
    private val pollingViewModel: PollingViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory(requestQueue)).get(PollingViewModel::class.java)
    }

    private val viewModel: EventsViewModel by lazy {
        // One cache and one repository of each kind are shared by the interactors
        val invitesCache: InvitesCache = InvitesCacheImpl()
        // Serves GetInvites, RemoveInvite and AreInvitesBeingAccepted.
        val invitesRepository: InvitesRepository = InvitesRepositoryImpl(
            invitesRemote = InvitesApi(
                context = requireContext(),
                requestQueue = requestQueue
            ),
            invitesCache = invitesCache
        )
        // Serves both AcceptTicket and SubscribeAcceptTicket.
        val acceptTicketRepository: AcceptTicketRepository = AcceptTicketRepositoryImpl(
            remoteAcceptTicket = AcceptTicketApiImpl(
                context = requireContext(),
                requestQueue = requestQueue
            ),
            invitesCache = invitesCache
        )
        // The whole graph is built the first time viewModel is read, which is in observeState via
        // setupView. The view model gets its own TmxListDataStorage, a separate object from the
        // one inside model, plus the bus managers held by TicketsSDKSingleton.
        ViewModelProvider(
            this,
            EventsViewModel.Factory(
                EventsViewModel(
                    model = model,
                    dataStorage = TmxListDataStorage(
                        context,
                        TmxEventListResponseBody.TmEvent::class.java
                    ),
                    eventListBusManager = TicketsSDKSingleton.eventListBusManager,
                    invitesBusManager = TicketsSDKSingleton.invitesBusManager,
                    interactors = EventsViewModel.InteractorParams(
                        getInvites = GetInvites(
                            invitesRepository = invitesRepository,
                            configManager = configManager
                        ),
                        removeInvite = RemoveInvite(
                            invitesRepository = invitesRepository
                        ),
                        areInvitesBeingAccepted = AreInvitesBeingAccepted(
                            invitesRepository = invitesRepository
                        ),
                        getEventDetails = GetEventDetails(
                            eventDetailsRepository = EventDetailsRepositoryImpl(
                                remoteEventDetails = EventDetailsApi(
                                    context = requireContext(),
                                    requestQueue = requestQueue
                                )
                            )
                        ),
                        acceptTicket = AcceptTicket(
                            acceptTicketRepository = acceptTicketRepository,
                            pollingViewModel = pollingViewModel
                        ),
                    ),
                    subscribeAcceptTicket = SubscribeAcceptTicket(
                        acceptTicketRepository,
                    )
                )
            )
        ).get(EventsViewModel::class.java)
    }

    /**
     * Read once from the activity and then reused; setupView applies it as the tab strip
     * background.
     */
    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(activity)
    }

    /**
     * First read happens inside the model initializer, for the prefetch flag, and again for
     * GetInvites.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupView runs first so the pager, tabs and state collection exist before loadEvents starts
     * work; polling observation is attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        viewModel.loadEvents()
        observePollingResponse()
    }

    private fun setupView() {
        // The pager adapter takes the child fragment manager and the fragment lifecycle, so its
        // page fragments are owned by this fragment.
        binding.ticketsEventsPager.adapter = EventsPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.ticketsEventsTabLayout.setBackgroundColor(brandingColor)
        // The mediator creates one tab per adapter page and titles it by indexing EVENT_TAB_TITLES
        // with the page position, so position 0 gets the upcoming title and 1 the past title; the
        // adapter may expose at most two pages.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = getString(EVENT_TAB_TITLES[position])
            }
        ).attach()
        // This is the first read of viewModel, which triggers construction of the whole lazy
        // graph.
        observeState(binding.ticketsEventsTabLayout)
    }

    private fun observeState(tabLayout: TabLayout) {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous collector call when a new state arrives, so only
            // the latest state is applied to the tab layout; the launch is tied to the view
            // lifecycle.
            viewModel.eventsState.collectLatest(eventsStateCollector(tabLayout, this@EventsFragment))
        }
    }

    /**
     * Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed and
     * re-added when it is created again.
     */
    private fun observePollingResponse() {
        pollingViewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.acceptTransferStatus) {
                // An accepted transfer is not yet final, so polling is started using the key,
                // rate, invite id and source carried in the response.
                PollingTransferStatus.ACCEPTED -> {
                    pollingViewModel.startPolling(
                        pollingKey = response.pollingKey,
                        pollingRate = response.pollingRate,
                        inviteId = response.inviteId,
                        source = response.source
                    )
                }
                PollingTransferStatus.COMPLETED -> {
                    // A new CoroutineScope on Main is not tied to the fragment or view lifecycle,
                    // so marking the invite done still runs if the view is destroyed meanwhile.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(response.inviteId)
                    }
                }
                // Failure is recorded for the same invite id in the same kind of detached Main
                // scope; any other status is ignored.
                PollingTransferStatus.FAILED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(response.inviteId)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Handles the two actions registered in onResume, compared case-insensitively.
     */
    private val mUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            if (intent.action.equals("com.dranotix.presencesdk.eventupdate", ignoreCase = true)) {
                // The extra may be absent, in which case the value passed to updateEvent is null.
                val updatedEvent = intent.getParcelableExtra<TmxEventListModel.EventInfo>("selected_event")
                Log.d(TmxEventListView.TAG, "Updating event...")
                viewModel.updateEvent(updatedEvent)
            } else if (intent.action.equals("com.dranotix.presencesdk.alleventsupdate", ignoreCase = true)) {
                // With no extras nothing happens, not even the error log below.
                if (intent.extras != null) {
                    val extras = intent.extras!!
                    // The file name string is only checked for being non-empty; updateAllEvents is
                    // called without it.
                    if (!TextUtils.isEmpty(extras.getString("event_tickets"))) {
                        Log.d(TmxEventListView.TAG, "Updating ALL events...")
                        viewModel.updateAllEvents()
                    } else {
                        Log.e(TmxEventListView.TAG, "Error fetching file name where event tickets are stored.")
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the failure dialog can only be triggered while the fragment is
        // started.
        registerFailureDialogReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterFailureDialogReceiver()
    }

    /**
     * The update receiver is removed and registered again on every resume, so it holds a single
     * filter; it is unregistered in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.dranotix.presencesdk.eventupdate")
        intentFilter.addAction("com.dranotix.presencesdk.alleventsupdate")
        // When detached, registration is skipped for this resume; analytics and the game-day check
        // below still run.
        if (activity != null ) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .registerReceiver(mUpdateReceiver, intentFilter)
        }
        // Sent on every resume, including returns from other screens.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName
            )
        )
        // Resuming here while the game-day flow is flagged as foreground clears that flag through
        // gameDayFlowIsDismissed.
        if (GameDayHelper.isGameDayFlowInForeground()) {
            GameDayHelper.gameDayFlowIsDismissed()
        }
    }

    /**
     * Because removal happens only here, the update receiver keeps handling broadcasts while the
     * fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
        }
    }

    /**
     * Returns a ViewModelProvider.Factory that can create PollingViewModel
     * @param requestQueue request queue to be injected into PollingViewModel.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): PollingViewModel.Factory {
        // Builds PollingApiImpl, wraps it in PollingRepository and then in a new PollingViewModel;
        // it is called only from the pollingViewModel initializer.
        return PollingViewModel.Factory(
            PollingViewModel(
                PollingRepository(
                    PollingApiImpl(
                        context = requireContext(),
                        requestQueue = requestQueue
                    )
                )
            )
        )
    }

    /**
     * Any matching broadcast shows the dialog; the intent's contents are not read.
     */
    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    private fun registerFailureDialogReceiver() {
        // Returns without registering when no activity is attached;
        // unregisterFailureDialogReceiver uses the same guard, so a skipped registration is also a
        // skipped removal.
        val applicationContext = activity?.applicationContext ?: return

        val intentFilter = IntentFilter().apply {
            addAction("failureDialogBroadcast")
        }
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            failureDialogReceiver,
            intentFilter
        )
    }

    private fun unregisterFailureDialogReceiver() {
        val applicationContext = activity?.applicationContext ?: return

        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(
            failureDialogReceiver
        )
    }

    private fun showFailureAlertDialog() {
        // Always reports the HOST backend and SDKState.Unknown, whatever the broadcast carried.
        TmxSessionExpiredAlert.showFailureAlertDialog(
            activity,
            TMLoginApi.BackendName.HOST,
            SDKState.Unknown
        )
    }

    companion object {
        /**
         * Order must match the pager pages, since TabLayoutMediator uses the page position as the
         * index here.
         */
        @StringRes internal val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title,
            R.string.past_event_title
        )
    }
}
