/*
 * Single shared wrapper around one Volley RequestQueue that counts requests in flight.
 * addNewRequest enqueues a request and raises the counter, and onRequestFinished, registered in
 * init, lowers it. Requests with the four ticket-info tags are also kept in a list until they
 * finish.
 */
package com.dranotix.tickets.network

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue

import java.util.concurrent.atomic.AtomicInteger

class TmxNetworkRequestQueue(context: Context) : RequestQueue.RequestFinishedListener<String> {

    /**
     * The init block reads this lazy property right away, so the queue is created during
     * construction.
     */
    private val requestQueue: RequestQueue by lazy {
        createRequestQueue(context)
    }

    private val ticketInfoRequests = mutableListOf<TmxNetworkRequest>()

    private val numberOfRequests = AtomicInteger()

    init {
        requestQueue.addRequestFinishedListener(this)
    }

    /**
     * The count is raised after add but while holding the monitor, so a finish callback on another
     * thread waits until the increment is done.
     */
    @Synchronized
    fun addNewRequest(request: Request<String>) {
        requestQueue.add(request)
        numberOfRequests.incrementAndGet()
        if (request is TmxNetworkRequest) {
            when (request.tag) {
                RequestTag.GET_EVENT_ORDER,
                RequestTag.GET_RESELL_INFO,
                RequestTag.GET_TRANSFER_INFO,
                RequestTag.POST_DELIVERY_TICKETS -> ticketInfoRequests.add(request)
                RequestTag.GET_ALL_EVENTS,
                RequestTag.GET_ALL_TICKETS,
                RequestTag.CANCEL_RESELL,
                RequestTag.START_TRANSFER,
                RequestTag.CANCEL_TRANSFER,
                RequestTag.LOAD_INVITES,
                RequestTag.GET_TERMS_OF_USE,
                RequestTag.ACCEPT_TERMS_OF_USE,
                RequestTag.RESEND_VERIFICATION_CODE,
                RequestTag.SUBMIT_VERIFICATION_CODE -> {}
                else -> {}
            }
        }
    }

    @Synchronized
    override fun onRequestFinished(request: Request<String>) {
        numberOfRequests.decrementAndGet()
        // A cancelled request is removed from the list as well, and its count is still decremented.
        if (ticketInfoRequests.isNotEmpty()) {
            ticketInfoRequests.remove(request)
        }
    }

    fun getNumberOfRequests(): Int {
        return numberOfRequests.get()
    }

    companion object {

        /**
         * Singleton instance of the queue
         */
        private var instance: TmxNetworkRequestQueue? = null

        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): TmxNetworkRequestQueue {
            // The first caller's context creates the queue; contexts passed in later calls are
            // ignored.
            return instance ?: TmxNetworkRequestQueue(context).also { instance = it }
        }
    }
}
