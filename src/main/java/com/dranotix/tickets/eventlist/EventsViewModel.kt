/*
 * Drives the event list screen through a shared state bus: it listens for refresh, forced-refresh
 * and fetch requests on that bus and answers with progress, banner, error and loaded-data states
 * on the same bus. A refresh request is throttled by a refresh count and the time of the last
 * update; when allowed, loading goes through `loadEvents`, which reads the cache when offline or
 * starts the model's network request. Network results come back through
 * `NetworkHelper.mEventsListener`, which posts alerts, notifies the order delegate and ends in
 * `displayData`. That method splits the list into upcoming and past screens. Invite-bus events and
 * accepted-ticket notifications also lead back into `updateAllEvents` or `loadEvents`.
 */
package com.dranotix.tickets.eventlist

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collaborators arrive through the constructor; `Factory` below hands out this already built
 * instance instead of creating one.
 */
class EventsViewModel(
    private val model: TmxEventListModel,
    private val dataStorage: TmxListDataStorage<TmEvent>,
    private val eventListBusManager: EventListBusManager,
    private val invitesBusManager: InvitesBusManager,
    private val interactors: InteractorParams,
    private val subscribeAcceptTicket: SubscribeAcceptTicket
) : ViewModel() {

    /**
     * The collector in `init` reads this same flow that the class writes with `setState`. States
     * this class posts itself, such as `DisplayProgress`, therefore also reach the collector and
     * fall into its empty `else` branch.
     */
    val eventsState: SharedFlow<EventListState> = eventListBusManager.getState()

    /**
     * Helper that deals with common network operations.
     */
    private val networkHelper = NetworkHelper()

    /**
     * All three collectors run in `viewModelScope`, so they stop when the ViewModel is cleared.
     * `collectLatest` cancels a still-running handler when the next value arrives.
     */
    init {
        viewModelScope.launch {
            eventsState.collectLatest { state ->
                when (state) {
                    is EventListState.RefreshEvents -> {
                        refreshEventList(state.refreshParams)
                    }
                    is EventListState.ForceRefreshEvents -> {
                        forceEventsRefresh(state.refreshParams)
                    }
                    is EventListState.FetchEvents -> {
                        loadEvents()
                    }
                    else -> {}
                }
            }
        }

        viewModelScope.launch {
            // The emitted value is ignored; every invite event re-derives all events in the model
            // and redisplays them.
            invitesBusManager.events.collectLatest {
                updateAllEvents()
            }
        }

        viewModelScope.launch {
            // Each accepted-ticket notification triggers a full reload rather than a local update.
            subscribeAcceptTicket.invoke().collectLatest {
                loadEvents()
            }
        }
    }

    /**
     * Determines whether event list needs to be refreshed or displays an error banner.
     *
     * @param refreshParams data used to decide whether event list needs to be fetched or not
     */
    private suspend fun refreshEventList(refreshParams: EventRefreshParams) {
        // Case order matters. Being offline wins first. The member-info case only hides progress
        // and loads nothing. A positive refresh count applies throttling, and otherwise the first
        // refresh loads at once.
        when {
            !refreshParams.isDeviceConnected -> {
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.DisplayProgress(false))
                }
                displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
            }
            refreshParams.regetMemberInfoIfDirty -> {
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.DisplayProgress(false))
                }
            }
            // Throttle window: with a count of 1 the window is one minute, and above 1 it is five
            // minutes. Example: count 2 and last update 90 s ago gives 90000 < 300000, so the
            // banner shows and nothing loads. With count 1, 90000 >= 60000, so it loads and the
            // count becomes 2.
            model.getRefreshCount() > 0 -> {
                // Check if event list needs to be refreshed
                val elapsedTimeMillis = System.currentTimeMillis()
                val refreshLimitMillis = if (model.getRefreshCount() > 1) {
                    FIVE_MINUTES_MILLIS
                } else {
                    ONE_MINUTE_MILLIS
                }
                val timeSinceLastUpdate = elapsedTimeMillis - refreshParams.lastUpdated
                // These divisions only format the log. `REFRESH_LIMIT_SECONDS` is an `Int`, so
                // 300000 / 1000 gives 300. `LAST_UPDATE_SECONDS` is a `Double`, so 90500 / 1000.0
                // gives 90.5.
                Log.d(
                    TAG,
                    "Refresh limit: " + refreshLimitMillis / REFRESH_LIMIT_SECONDS + " seconds. Time since last update: " + timeSinceLastUpdate / LAST_UPDATE_SECONDS + " seconds"
                )
                if (timeSinceLastUpdate < refreshLimitMillis) {
                    showErrorBannerForListRefresh(refreshParams, timeSinceLastUpdate)
                } else {
                    // Time to refresh events
                    model.setErrorBannerShown(false)
                    model.incrementRefreshCount()
                    loadEvents()
                }
            }
            else -> {
                // Time to refresh events
                model.setErrorBannerShown(false)
                model.incrementRefreshCount()
                loadEvents()
            }
        }
    }

    /**
     * Displays the error banner telling that the list was refreshed too recently, unless it is already shown.
     */
    private fun showErrorBannerForListRefresh(refreshParams: EventRefreshParams, timeSinceLastUpdate: Long) {
        // The flag stays set until a refresh actually loads, so repeated throttled refreshes
        // within the window show the banner once. The flag is set inside the coroutine, after the
        // banner state is posted.
        if (!model.isErrorBannerShown) {
            // Display error banner
            val message = refreshParams.makeIntervalTimeText(timeSinceLastUpdate)
            val errorBannerTextLine1 =
                refreshParams.bannerLine1(message)
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.DisplayLongErrorBanner(
                    errorBannerTextLine1,
                    refreshParams.bannerLine2,
                    0.0,
                    TmxSnackbar.ButtonType.BUTTON_OK,
                    0
                ))
                model.setErrorBannerShown(true)
                eventListBusManager.setState(EventListState.DisplayProgress(false))
            }
        }
    }

    /**
     *
     * Forces a refresh of the EventList. It does so by resetting the refresh count then calling
     * [refreshEventList]
     *
     * @param refreshParams the [EventRefreshParams] containing the parameters necessary to refresh the eventList.
     */
    private suspend fun forceEventsRefresh(refreshParams: EventRefreshParams) {
        model.resetRefreshCount()
        refreshEventList(refreshParams)
    }

    /**
     * Updates any change to an event in the event list.
     * @param eventInfo - [EventInfo] object with updated information
     */
    fun updateEvent(eventInfo: EventInfo?) {
        // The model is changed first and then the whole list is redisplayed, not only the changed
        // row.
        model.updateEvent(eventInfo)
        displayData(model.getEventInfoList())
    }

    /**
     * Updates all events in the model and displays them.
     */
    fun updateAllEvents() {
        model.updateAllEvents()
        displayData(model.getEventInfoList())
    }

    /**
     * Starts the loading of events on the event list.
     */
    fun loadEvents() {
        // Each call starts by showing progress and posting `Reset`. Both the offline and online
        // paths later hide progress, through `onFinishedLoading` or the listener's error branches.
        viewModelScope.launch {
            eventListBusManager.setState(EventListState.DisplayProgress(true))
            eventListBusManager.setState(EventListState.Reset)
        }
        if (!TmxNetworkUtil.isDeviceConnected) {
            displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION, 0)
            // When offline, the no-connection banner is shown and cached data is still displayed,
            // so the screen is not left empty.
            networkHelper.onFinishedLoading(model.loadDataFromCache())
        } else {
            model.startLoadingList(networkHelper.mEventsListener)
        }
        viewModelScope.launch {
            // Posted on every call, after the load has been started, whatever its outcome.
            eventListBusManager.setState(EventListState.CheckIfShowWebURL)
        }
    }

    /**
     * Displays an error banner and sets the retry action (if applicable).
     *
     * @param errorType The type of error banner to display.
     * @param statusCode The status code of the failed request.
     */
    private fun displayErrorBanner(errorType: ErrorBannerHelper.ErrorType, statusCode: Int) {
        viewModelScope.launch {
            // The retry action runs a full `loadEvents`. The model's already-retried value travels
            // with the banner state.
            eventListBusManager.setState(EventListState.DisplayErrorBanner(errorType, statusCode, model.getAlreadyRetried(), {
                loadEvents()
            }))
        }
    }

    /**
     * The helper class that deals with the common network operations.
     */
    inner class NetworkHelper {

        /**
         * Listener for the event list request.
         */
        val mEventsListener: TmxNetworkRequestListener = object : TmxNetworkRequestListener {
            // The response must be non-null here because `!!` throws otherwise. The same string is
            // parsed twice: once by the model for display, and once into raw events for the
            // delegate.
            override fun onResponse(response: String?) {
                Log.d(TAG, "onResponse() called with: response = [$response]")
                model.handleResponse(response)
                viewModelScope.launch {
                    eventListBusManager.setState(EventListState.ProcessEventInfoList(model.getEventInfoList(), model.getAlertMessages()))
                }
                sendEventsToPresenceOrderDelegate(getEventsByResponse(response!!))

                onFinishedLoading(model.getEventInfoList())
            }

            override fun onError(statusCode: Int, error: String?) {
                Log.d(TAG, "onError() called with: statusCode = [$statusCode], error = [$error]")
                // A 401 is treated as an expired session only. In that case no error banner is
                // shown, there is no cache fallback and `onFinishedLoading` is not called; only
                // the progress is hidden and the dialog is shown.
                if (statusCode == ERROR_STATUS_CODE) {
                    // Session expired
                    onExpiredSession()
                    return
                }
                // Unexpected error
                displayErrorBanner(ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED, statusCode)
                // A -1 status with an empty error ends here after the banner. Progress is hidden
                // and an error is reported, but no cached list is tried and `onFinishedLoading` is
                // skipped.
                if (statusCode == -1 && TextUtils.isEmpty(error)) {
                    Log.d(TAG, "Volley reports an empty error")
                    viewModelScope.launch {
                        eventListBusManager.setState(EventListState.DisplayProgress(false))
                        eventListBusManager.setState(EventListState.ReportError(false))
                    }
                    return
                }
                // Alert messages are posted only when the error body parses into a response
                // object.
                val errorResponse = TmxEventListErrorResponseBody.fromJson(error)
                if (errorResponse != null) {
                    viewModelScope.launch {
                        eventListBusManager.setState(
                            EventListState.ProcessTMXAlertMessages(
                                errorResponse.getAlertMessages()
                            )
                        )
                    }
                }
                // Attempt to show latest known event list
                val latestKnownData = dataStorage.getLatestKnownDataFromLocalFile(
                    TmxConstants.Events.EVENTLIST_SER_FILENAME
                )
                // Falls back to the stored list. If none exists, an error is reported, and
                // `onFinishedLoading` below still displays whatever list the model currently
                // holds.
                if (latestKnownData != null) {
                    model.populateEventInfoList(latestKnownData)
                    sendEventsToPresenceOrderDelegate(latestKnownData)
                } else {
                    viewModelScope.launch {
                        eventListBusManager.setState(EventListState.ReportError(false))
                    }
                }
                onFinishedLoading(model.getEventInfoList())
            }
        }

        /**
         * Escape early if the session has expired and we receive an error response saying so.
         */
        private fun onExpiredSession() {
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.DisplayProgress(false))
                eventListBusManager.setState(EventListState.DisplayExpiredSessionDialog)
            }
        }

        /**
         * Code that should run when we have finished loading the event list.
         *
         * @param data parsed data
         */
        fun onFinishedLoading(data: List<EventInfo>) {
            // Inside one coroutine, the progress state is posted before the data.
            viewModelScope.launch {
                eventListBusManager.setState(EventListState.DisplayProgress(false))
                displayData(data)
            }
        }

        /**
         * The delegate is notified only when one is registered and the list is non-empty.
         */
        private fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmEvent>?) {
            val orderDelegate: TicketsOrderDelegate? = TicketsSDKSingleton.orderDelegate
            if (orderDelegate != null) {
                if (!tmEventList.isNullOrEmpty()) {
                    orderDelegate.didUpdateEvents(tmEventList)
                }
            }
        }

        /**
         * An unparseable response or missing `events` yields an empty list, which the delegate
         * check then skips.
         */
        private fun getEventsByResponse(response: String): List<TmEvent> =
            TmxEventListResponseBody.fromJson(response)?.events ?: emptyList()
    }

    /**
     * Splits one list into the two screens and posts both together in a single `EventsLoaded`
     * state.
     */
    private fun displayData(eventInfos: List<EventInfo>) {
        viewModelScope.launch {
            val upcomingData = EventData(getEventsFilteredBy(eventInfos, EventsScreenType.UPCOMING), EventsScreenType.UPCOMING)
            val pastData = EventData(getEventsFilteredBy(eventInfos, EventsScreenType.PAST), EventsScreenType.PAST)
            eventListBusManager.setState(EventListState.EventsLoaded(EventsData(upcomingData, pastData)))
        }
    }

    data class InteractorParams(
        val getInvites: GetInvites,
        val removeInvite: RemoveInvite,
        val areInvitesBeingAccepted: AreInvitesBeingAccepted,
        val getEventDetails: GetEventDetails,
        val acceptTicket: AcceptTicket
    )

    /**
     * For `UPCOMING` it keeps events whose `mIsPastEvent` is false, and for `PAST` it keeps those
     * where it is true. Each event therefore lands in exactly one of the two lists.
     */
    private fun getEventsFilteredBy(eventInfos: List<EventInfo>, screenType: EventsScreenType) = eventInfos.filter { it.mIsPastEvent != (screenType == EventsScreenType.UPCOMING) }

    companion object {
        private const val TAG = "EventsViewModel"
        /**
         * HTTP 401, handled in `onError` as an expired session.
         */
        private const val ERROR_STATUS_CODE = 401
        private const val FIVE_MINUTES_MILLIS = 300000L
        private const val LAST_UPDATE_SECONDS = 1000.0
        private const val ONE_MINUTE_MILLIS = 60000L
        private const val REFRESH_LIMIT_SECONDS = 1000
    }

    /**
     * Returns the same instance passed in for any requested class. The cast is unchecked, so
     * asking for another ViewModel type fails at the caller rather than here.
     */
    class Factory(
        private val viewModel: EventsViewModel
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    }
}
