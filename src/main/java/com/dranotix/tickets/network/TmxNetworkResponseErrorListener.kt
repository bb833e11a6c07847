/*
 * Turns a failed Volley request into one onError(statusCode, cause) call on the wrapped listener,
 * deriving a code and a text even when there is no HTTP response.
 */
package com.dranotix.tickets.network

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

internal class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {

    companion object {
        internal const val ERROR_EMPTY = -1
        private const val ERROR_TIMEOUT = -2
    }

    override fun onErrorResponse(error: VolleyError?) {
        // The HTTP status is used when a response exists. Otherwise a timeout gives -2, and every
        // other case, including a null error, gives -1.
        val statusCode = error?.networkResponse?.statusCode ?: if (error is TimeoutError) {
            ERROR_TIMEOUT
        } else {
            ERROR_EMPTY
        }
        val cause = if (error?.networkResponse?.data != null) {
            val value = error!!.networkResponse.data
            // The body is decoded with the charset named in the response's Content-Type header.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(error.networkResponse.headers))
            String(value, charset)
        } else {
            error?.javaClass?.name
        }
        listener.onError(statusCode, cause)
    }
}
