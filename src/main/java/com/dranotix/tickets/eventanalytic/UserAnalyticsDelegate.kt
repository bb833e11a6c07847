/*
 * Turns analytics events into local broadcasts. init must run with a context before anything is
 * sent, because until then the single Handler has no context and sendAnalyticsEvent silently drops
 * events. Only the application context is kept, so the singleton does not hold on to an activity.
 */
package com.dranotix.tickets.eventanalytic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends the SDK's analytics actions as local broadcasts, which the host app's receiver listens
 * for.
 */
object UserAnalyticsDelegate {
    data class AnalyticsData(val actionName: String, val data: Bundle? = null)

    @SuppressLint("StaticFieldLeak")
    val handler = Handler()

    @JvmName("handlerInstance")
    fun getHandler(): Handler = handler

    fun init(context: Context) {
        handler.context = context.applicationContext
    }

    class Handler {
        internal var context: Context? = null
        val manager = UserAnalyticsManager()

        fun sendAnalyticsEvent(analyticsData: AnalyticsData) {
            // Without a context from init, the event is dropped with no error.
            val context = context ?: return
            val intent = Intent(analyticsData.actionName)
            analyticsData.data?.let { intent.putExtras(it) }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * The manager records the event, even a null one, before broadcasting; a null event is
         * recorded but never broadcast.
         */
        fun sendAnalyticsEvent(event: UserAnalyticsManager.Event?) {
            manager.setEvent(event)
            event?.let { sendAnalyticsEvent(AnalyticsData(it.name, it.data)) }
        }
    }
}
