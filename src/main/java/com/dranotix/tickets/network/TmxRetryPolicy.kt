/*
 * Retries a TmxNetworkRequest once with a fixed 30-second timeout. On an authorization failure it
 * either reports the error or refreshes the access tokens the request carries. It first lets
 * DefaultRetryPolicy count the attempt, and only then handles 401 responses and AuthFailureError.
 * Refreshes share one counter, and the request is added back to TmxNetworkRequestQueue after the
 * last started refresh reports success.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.SimpleLoginListener
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

@Suppress("DEPRECATION")
internal class TmxRetryPolicy(private val context: Context, private val request: TmxNetworkRequest) : DefaultRetryPolicy(
    DEFAULT_TMX_TIMEOUT_MS,
    DEFAULT_TMX_MAX_RETRIES,
    DEFAULT_TMX_BACKOFF_MULTIPLIER
) {

    companion object {
        /**
         * A backoff of 0 keeps every attempt at 30000 ms, because DefaultRetryPolicy grows the
         * timeout by the timeout times the multiplier.
         */
        private const val DEFAULT_TMX_TIMEOUT_MS = 30000
        private const val DEFAULT_TMX_MAX_RETRIES = 1
        private const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0.0f
        private const val UNAUTHORIZED_ERROR = 401
    }

    private var requestQueue: TmxNetworkRequestQueue? = null
    /**
     * Counts token refreshes that have started but not yet succeeded. The request is queued again
     * when a success brings the count to zero.
     */
    private val numOfTokenToRefresh = AtomicInteger()

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // Throws the error when no attempt remains, so with one allowed retry a second failure
        // ends here before any token handling.
        super.retry(error)

        // A 401 status or an AuthFailureError counts as an authorization failure. Any other error
        // just returns, and Volley resends the request under the base policy.
        if (error.networkResponse != null && error.networkResponse.statusCode == UNAUTHORIZED_ERROR || error is AuthFailureError) {

            // Invite loads are not refreshed. Their status, or 401 when there is no response, and
            // the response text go to the error handler.
            if (request.tag == RequestTag.LOAD_INVITES) {
                HandlerErrorResponse.getHandlerError().sendErrorResponse(
                    ErrorResponse(
                        (error.networkResponse?.statusCode ?: UNAUTHORIZED_ERROR).toDouble(),
                        error.networkResponse?.toString() ?: error.toString()
                    )
                )
                return
            }

            if (request.tag == RequestTag.GET_TRANSFER_INFO || request.tag == RequestTag.GET_RESELL_INFO) {
                // For transfer and resell info, the cause message is parsed as error JSON. The
                // first entry with code 32 or 33 is reported with the full error list, and no
                // refresh follows.
                if (error.cause?.message != null) {
                    val errorResponse = ErrorResponse.errorFromJson(error.cause?.message ?: "")
                    errorResponse?.let {
                        for (errorData in it.errors) {
                            if (errorData.code == 32.0 || errorData.code == 33.0) {
                                HandlerErrorResponse.getHandlerError().sendErrorResponse(
                                    ErrorResponse(
                                        errorData.code,
                                        errorData.message,
                                        it.errors
                                    )
                                )
                                return
                            }
                        }
                    }
                }
            }

            refreshTokenAndRetry()
        }
    }

    // Refreshes each access token the request carries; the request is queued again once all refreshes succeeded.
    @Throws(AuthFailureError::class)
    private fun refreshTokenAndRetry() {
        val headers = request.headers
        val tokenManager = TokenManager.getInstance(context)

        val listener = object : SimpleLoginListener() {
            override fun onLoginSuccessful(backendName: BackendName, accessToken: String) {
                val headers: MutableMap<String, String> = try {
                    request.headers.toMutableMap()
                } catch (e: AuthFailureError) {
                    HandlerErrorResponse.getHandlerError().sendErrorResponse(
                        ErrorResponse(
                            e.hashCode().toDouble(),
                            e.localizedMessage
                        )
                    )
                    LinkedHashMap()
                }

                when (backendName) {
                    BackendName.HOST -> headers["Access-Token-Host"] = tokenManager.getAccessToken(
                        BackendName.HOST
                    )
                    BackendName.ARCHTICS -> headers["Access-Token-Archtics"] = tokenManager.getAccessToken(BackendName.ARCHTICS)
                    BackendName.MICROFLEX -> headers["Access-Token-Mfx"] = tokenManager.getAccessToken(BackendName.MICROFLEX)
                    else -> {

                    }
                }

                // If both the Host and Archtics tokens are refreshing, the count starts at 2. The
                // first success leaves 1, and the second reaches 0 and queues the request.
                val numOfCheckedToken = numOfTokenToRefresh.decrementAndGet()

                if (numOfCheckedToken == 0) {
                    if (requestQueue == null) {
                        requestQueue = TmxNetworkRequestQueue.getInstance(context)
                    }
                    requestQueue?.addNewRequest(request)
                }
            }

            // A failed refresh does not decrement the count, so the request is not queued again.
            override fun onLoginFailed(backendName: BackendName, errorMessage: String) {}
        }

        // A backend is refreshed only if the request sends its header and a stored token exists.
        // If no backend qualifies, the count stays 0 and nothing is queued again.
        if (headers.containsKey("Access-Token-Host") && tokenManager.getAccessToken(BackendName.HOST).isNotEmpty()) {
            numOfTokenToRefresh.andIncrement
            tokenManager.refreshAccessToken(BackendName.HOST, listener)
        }
        if (headers.containsKey("Access-Token-Archtics") && tokenManager.getAccessToken(BackendName.ARCHTICS).isNotEmpty()) {
            numOfTokenToRefresh.andIncrement
            tokenManager.refreshAccessToken(BackendName.ARCHTICS, listener)
        }
        if (headers.containsKey("Access-Token-Mfx") && tokenManager.getAccessToken(BackendName.MICROFLEX).isNotEmpty()) {
            numOfTokenToRefresh.andIncrement
            tokenManager.refreshAccessToken(BackendName.MICROFLEX, listener)
        }
    }

}
