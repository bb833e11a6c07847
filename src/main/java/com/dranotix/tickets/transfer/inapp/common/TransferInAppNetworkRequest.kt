/*
 * Adapts the SDK's network request to Kotlin lambdas. A null body arrives as an empty string and a
 * null error becomes a generic VolleyError, so the lambdas never receive null.
 */
package com.dranotix.tickets.transfer.inapp.common

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.tickets.network.TmxNetworkRequest

/**
 * A request of the in-app transfer calls: the SDK's headers plus [headerOverride] (the backend
 * token), the body as a string to [responseListener], any failure to [errorListener].
 */
class TransferInAppNetworkRequest(
    context: Context,
    apiEndpoint: String,
    responseListener: (String) -> Unit,
    errorListener: (Throwable) -> Unit,
    private val headerOverride: Map<String, String>,
    method: Int = Request.Method.GET,
    body: String? = ""
) : TmxNetworkRequest(
    context, method, apiEndpoint, body,
    Response.Listener<String> { responseListener(it ?: "") },
    Response.ErrorListener { error: VolleyError? -> errorListener(error ?: VolleyError("Request failed")) }
) {
    // With map addition, the later map wins: a headerOverride entry replaces a base header of the
    // same name.
    override fun getHeaders(): Map<String, String> = super.getHeaders() + headerOverride
}
