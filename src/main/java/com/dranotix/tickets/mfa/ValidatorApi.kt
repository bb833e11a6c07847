/*
 * Marker interface with no members; ValidatorApiImpl only keeps the context and request queue it
 * is given.
 */
package com.dranotix.tickets.mfa

import android.content.Context
import com.dranotix.tickets.network.TmxNetworkRequestQueue

/**
 * The multi-factor validation service of the ticket backend.
 */
interface ValidatorApi

class ValidatorApiImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : ValidatorApi
