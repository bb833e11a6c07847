/*
 * Sends the proxy transfer-init analytics event, with the ticket count in its bundle, through the
 * shared UserAnalyticsDelegate handler, logging it first. One instance is created when the
 * companion loads, and every caller shares it.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.os.Bundle
import com.dranotix.tickets.util.Log

/**
 * Counts the SDK's own usage events and hands them to the analytics delegate.
 */
class TmxProxyAnalyticsApi private constructor() {

    fun trackTransferInit(ticketCount: Int) {
        Log.d(TAG, "trackTransferInit: $ticketCount")
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                ACTION_PROXY_TRANSFER_INIT,
                Bundle().apply { putInt(EXTRA_TICKET_COUNT, ticketCount) }
            )
        )
    }

    companion object {
        private const val TAG = "TmxProxyAnalyticsApi"
        const val ACTION_PROXY_TRANSFER_INIT = "com.dranotix.presencesdk.eventanalytic.action.PROXY_TRANSFER_INIT"
        const val EXTRA_TICKET_COUNT = "ticket_count"
        private val instance = TmxProxyAnalyticsApi()

        /**
         * Always returns the same shared instance, whatever context is passed.
         */
        @JvmStatic
        fun getInstance(context: Context?): TmxProxyAnalyticsApi = instance
    }
}
