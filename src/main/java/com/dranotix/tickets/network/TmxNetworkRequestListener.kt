/*
 * Callback pair for a request's outcome: either a response body, or a status code with error text.
 */
package com.dranotix.tickets.network

interface TmxNetworkRequestListener {
    fun onResponse(response: String?)
    fun onError(statusCode: Int, error: String?)
}
