/*
 * Passes the device's current connection state, read from TmxNetworkUtil rather than from the
 * intent, to the pager's presenter on every broadcast it receives.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranotix.tickets.network.TmxNetworkUtil

/**
 * Re-applies the send and sell button rules when the device goes on or off line.
 */
class TmxConnectionChangeReceiver(private val pagerView: TmxTicketsPagerView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        pagerView.presenter.updateActionButtonsState(TmxNetworkUtil.isDeviceConnected)
    }
}
