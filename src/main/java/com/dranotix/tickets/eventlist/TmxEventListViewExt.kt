/*
 * Connects a TmxEventListView to its view model: two coroutines tied to the view's lifecycle
 * collect list and invite states, and each list state becomes a call on the view. States that open
 * dialogs or banners go through onScreen and wait for the resumed state, while progress, data and
 * reset apply at once.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.util.DialogUtils
import kotlinx.coroutines.launch

/**
 * Key under which ErrorBannerHelper keeps the time of the last list update.
 */
internal const val EVENTS_LAST_UPDATED_KEY = "events_last_updated"

/**
 * Shows the events screen's states on one tab. Dialogs and banners wait until the tab is on
 * screen.
 */
fun TmxEventListView.observe(viewModel: TmxEventListViewModel) {
    // Scoped to the view's lifecycle, not the fragment's, so both collectors end with the view and
    // a recreated view doesn't gain duplicates.
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.eventsState.collect { state -> apply(state) }
    }
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.invitesState.collect { state -> swapInvitesList(state.invites) }
    }
}

private fun TmxEventListView.apply(state: EventListState) {
    when (state) {
        is EventListState.Reset -> reset()
        is EventListState.DisplayProgress -> displayProgress(state.isLoading)
        is EventListState.LoadInvites -> loadInvites(false)
        is EventListState.ReportError -> onScreen { reportError(state.isEmpty) }
        is EventListState.DisplayExpiredSessionDialog -> onScreen { showExpiredSession() }
        is EventListState.DisplayErrorBanner -> onScreen {
            // The refresh icon shows only for a first banner; a repeated state shows the banner
            // without it.
            displayErrorBanner(state.errorType, bannerMessage(state.errorType), !state.repeated) {
                state.callback()
            }
        }
        is EventListState.DisplayLongErrorBanner -> onScreen {
            displayErrorBanner(state.line1, state.line2, state.codeError, state.buttonType, state.vShift)
        }
        is EventListState.ProcessTMXAlertMessages -> onScreen { showAlerts(state.messages) }
        is EventListState.ProcessEventInfoList -> {
            // the backend answered: the list is up to date now
            logLastUpdate()
            onScreen { showAlerts(state.messages) }
        }
        is EventListState.LogLastUpdate -> logLastUpdate()
        is EventListState.EventsLoaded -> displayData(state.events)
        else -> {}
    }
}

@Suppress("DEPRECATION")
private fun TmxEventListView.onScreen(block: () -> Unit) {
    // launchWhenResumed holds the block until the fragment is resumed; the view check then skips
    // it if the view went away during that wait.
    lifecycleScope.launchWhenResumed { if (view != null) block() }
}

private fun TmxEventListView.logLastUpdate() {
    // Stores the current time in milliseconds; without a context nothing is stored.
    context?.let { ErrorBannerHelper.setLastUpdate(it, EVENTS_LAST_UPDATED_KEY, System.currentTimeMillis()) }
}

private fun TmxEventListView.showAlerts(messages: List<TmxAlertMessageResponseObject>?) {
    val context = context ?: return
    // One dialog per message, in list order; a null list shows nothing.
    messages?.forEach { DialogUtils.showAlertDialog(context, it) }
}

/**
 * Used as an expression, this when must cover every error type, so a new type won't compile until
 * it has a message here.
 */
private fun bannerMessage(errorType: ErrorBannerHelper.ErrorType): Int = when (errorType) {
    ErrorBannerHelper.ErrorType.ERROR_BANNER_NO_CONNECTION -> R.string.tickets_tmx_error_view_offline_error
    ErrorBannerHelper.ErrorType.ERROR_BANNER_GET_EVENTS_FAILED -> R.string.tickets_error_banner_get_events_failed
}
