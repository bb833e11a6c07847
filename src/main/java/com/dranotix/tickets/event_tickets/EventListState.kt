/*
 * Sealed set of states for the event list, with objects for data-free signals and data classes for
 * ones carrying values. Because the hierarchy is sealed, a `when` expression over it can be
 * exhaustive without an else branch, so adding a subclass forces each such expression to handle
 * it.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.TmxEventListModel

sealed class EventListState {
    object Reset : EventListState()
    data class DisplayProgress(val isLoading: Boolean) : EventListState()
    data class LoadInvites(val isEventsEmpty: Boolean) : EventListState()
    data class ReportError(val isEmpty: Boolean) : EventListState()
    object DisplayExpiredSessionDialog : EventListState()
    /**
     * Data class equality compares the callback lambda by reference, so two banners with equal
     * fields but different lambda instances are not equal.
     */
    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val repeated: Boolean,
        val callback: () -> Unit
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    object LogLastUpdate : EventListState()
    /**
     * The messages list is nullable, so consumers must treat null separately from an empty list.
     */
    data class ProcessTMXAlertMessages(val messages: List<TmxAlertMessageResponseObject>?) :
        EventListState()

    object CheckIfShowWebURL : EventListState()
    /**
     * Same payload as RefreshEvents, so the two can be told apart only by their type.
     */
    data class ForceRefreshEvents(val refreshParams: EventRefreshParams) : EventListState()
    data class RefreshEvents(val refreshParams: EventRefreshParams) : EventListState()
    object FetchEvents : EventListState()
    data class ProcessEventInfoList(
        val events: List<TmxEventListModel.EventInfo>,
        val messages: List<TmxAlertMessageResponseObject>?
    ) : EventListState()
    data class EventsLoaded(val events: EventsData) : EventListState()

    /**
     * The payload type here is EventData, which is distinct from the EventsData carried by
     * EventsLoaded.
     */
    data class Events(val events: EventData) : EventListState()
    data class PastEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
    data class UpcomingEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
    object NoPastEvents : EventListState()
    object NoUpcomingEvents : EventListState()
    /**
     * Both counts are plain Ints, and nothing here checks them against the past and upcoming
     * lists.
     */
    data class EventTabCounters(val upcomingEvents: Int, val pastEvents: Int) : EventListState()
}
