/*
 * Relays requests from ticket-actions web pages to fragments. Page scripts call the JS bridge,
 * which emits a MoreTicketActionsState into a process-wide shared flow. Each fragment passed to
 * subscribeMoreTicketActions collects that flow while it is started and acts on each event. Every
 * subscriber sees every event, and nothing is replayed to a late subscriber.
 */
package com.dranotix.tickets.moreticketactions

import android.app.Activity
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

/**
 * What a ticket-actions web page asks the app to do.
 */
sealed class MoreTicketActionsState {
    /** Send a text message (the page hands over the number and the text). */
    data class SendSms(val smsData: MoreTicketActionsJSInterface.SmsData) : MoreTicketActionsState()
    /** The page changed the tickets: reload them. */
    object RefreshTickets : MoreTicketActionsState()
    /** The page is done. */
    object Close : MoreTicketActionsState()
}

/**
 * Carries the requests of the ticket-actions pages to the screens that act on them.
 */
object MoreTicketActionsFlow {
    /**
     * No replay, and up to eight events are buffered for slow collectors; an event emitted while
     * nobody collects is dropped.
     */
    private val state = MutableSharedFlow<MoreTicketActionsState>(extraBufferCapacity = 8)
    val moreTicketActionsState: SharedFlow<MoreTicketActionsState> = state.asSharedFlow()

    fun emit(newState: MoreTicketActionsState) {
        // tryEmit never suspends, so the bridge thread is not blocked. When the buffer is full,
        // tryEmit returns false and the event is lost, since the result is not checked.
        state.tryEmit(newState)
    }
}

/**
 * The bridge the ticket-actions pages call as `Android` from their scripts.
 */
class MoreTicketActionsJSInterface(private val activity: Activity) {

    data class SmsData(val phoneNumber: String, val message: String)

    /**
     * WebView calls bridge methods on its own background thread, not the main thread, and emitting
     * into the flow needs no thread switch.
     */
    @JavascriptInterface
    fun sendSms(phoneNumber: String, message: String) {
        MoreTicketActionsFlow.emit(MoreTicketActionsState.SendSms(SmsData(phoneNumber, message)))
    }

    @JavascriptInterface
    fun refreshTickets() {
        MoreTicketActionsFlow.emit(MoreTicketActionsState.RefreshTickets)
    }

    @JavascriptInterface
    fun close() {
        MoreTicketActionsFlow.emit(MoreTicketActionsState.Close)
    }
}

/**
 * Lets the tickets pager act on the pages' requests while it is started: an SMS goes out through
 * the pager, a refresh reloads the tickets. Other fragments close on [MoreTicketActionsState.Close].
 */
fun subscribeMoreTicketActions(fragment: Fragment) {
    // launchWhenStarted pauses collection while the fragment is below STARTED and cancels it when
    // the lifecycle is destroyed, so no explicit unsubscribe is needed.
    fragment.lifecycleScope.launchWhenStarted {
        MoreTicketActionsFlow.moreTicketActionsState.collect { state ->
            val pager = fragment as? TmxTicketsPagerView
            when {
                state is MoreTicketActionsState.SendSms -> pager?.presenter?.startSendTextSMS(state.smsData)
                state is MoreTicketActionsState.RefreshTickets -> pager?.presenter?.handleRefreshTicketsView()
                // Close dismisses only a DialogFragment that is not the pager; the pager ignores
                // Close, and other fragments ignore every event. A SendSms or RefreshTickets that
                // reaches a non-pager fragment still matches its own branch and does nothing, so
                // such a dialog stays open.
                pager == null && fragment is androidx.fragment.app.DialogFragment -> fragment.dismissAllowingStateLoss()
            }
        }
    }
}

/**
 * Keeps list order and skips tickets whose id is null.
 */
fun List<EventTicket>.getTicketIdsFromEventTickets(): List<String> = mapNotNull { it.mTicketId }
