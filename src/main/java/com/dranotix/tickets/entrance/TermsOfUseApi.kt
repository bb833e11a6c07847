package com.dranotix.tickets.entrance

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.core.util.Consumer
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener

/**
 * TermsOfUseApi
 * <p>
 * Class that requests to the backend information about the
 * Terms of Use resource.
 */
class TermsOfUseApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) {

    /**
     * Exactly one of response or error is set: success carries the body with a null error, failure
     * carries the error with a null body.
     */
    data class Response(val response: String?, val error: String?)

    /**
     * Loads terms of use text from the backend
     *
     * @param termsOfUseUrl         url of the resource
     * @param consumer              consumer to be notified when the response of
     * the network request has arrived
     */
    fun loadTermsOfUse(termsOfUseUrl: String?, consumer: Consumer<Response>?) {
        val getTermsListener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                consumer?.accept(Response(response, null))
            }

            // The status code is dropped; consumers only see the error text.
            override fun onError(statusCode: Int, error: String?) {
                consumer?.accept(Response(null, error))
            }
        }
        /**
         * The three true flags and empty body are passed straight to TmxNetworkRequest; the tag
         * below lets the queue identify this request.
         */
        val request = TmxNetworkRequest(
            context, Request.Method.GET,
            termsOfUseUrl, "",
            true,
            true,
            true,
            TmxNetworkResponseListener(getTermsListener),
            TmxNetworkResponseErrorListener(getTermsListener)
        )
        request.setTag(RequestTag.GET_TERMS_OF_USE)
        requestQueue.addNewRequest(request)
    }

    /**
     * Accept terms of use for a given version
     *
     * @param termsVersion         version to accept
     * @param consumer             consumer to be notified when the response of
     * the network request has arrived
     */
    fun acceptTermsOfUse(termsVersion: String?, consumer: Consumer<Response>?) {
        val acceptTermsListener = object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                consumer?.accept(Response(response, null))
            }

            override fun onError(statusCode: Int, error: String?) {
                consumer?.accept(Response(null, error))
            }
        }
        // Subclassed inline so extra token headers can be added per request on top of the base
        // headers.
        val request: Request<String> = object : TmxNetworkRequest(
            context,
            Request.Method.POST,
            getAcceptTermsUrl(termsVersion),
            "",
            true,
            true,
            true,
            TmxNetworkResponseListener(acceptTermsListener),
            TmxNetworkResponseErrorListener(acceptTermsListener)
        ) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers = super.getHeaders().toMutableMap()
                // Without a login instance the request fails with an auth error before any token
                // lookup, instead of being sent unauthenticated.
                if (TMLoginApi.getInstance(context) == null) {
                    throw AuthFailureError()
                }
                val archticsToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                // A token header is added only when that backend has a non-empty token, so either,
                // both or neither may be sent.
                if (!TextUtils.isEmpty(archticsToken)) {
                    headers["Access-Token-Archtics"] = archticsToken ?: ""
                }
                val microflexToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
                if (!TextUtils.isEmpty(microflexToken)) {
                    headers["Access-Token-Mfx"] = microflexToken ?: ""
                }
                return headers
            }
        }

        request.setTag(RequestTag.ACCEPT_TERMS_OF_USE)
        requestQueue.addNewRequest(request)
    }

    /**
     * Auxiliary method used to assemble the request's URL
     *
     * @param termsVersion         version to accept
     * @return URL to be used in the network request
     */
    private fun getAcceptTermsUrl(termsVersion: String?): String {
        // A null version is still passed to appendQueryParameter; the version is encoded as a
        // query parameter of the accept path.
        return Uri.parse(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + ACCEPT_TERMS_PATH)
            .buildUpon()
            .appendQueryParameter(ACCEPT_TERMS_VERSION_PARAM, termsVersion)
            .build()
            .toString()
    }

    companion object {
        private const val ACCEPT_TERMS_PATH = "/member/account/termsOfUse/accept"
        private const val ACCEPT_TERMS_VERSION_PARAM = "version"
    }
}
