package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.RequestQueue

/**
 * The Volley queue the SDK's requests go through (TLS 1.2 socket factory where available).
 */
fun createRequestQueue(context: Context): RequestQueue = TmxNetworkUtil.initializeRequestQueue(context)
