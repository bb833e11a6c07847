/*
 * Volley request that returns the raw response body as a string and adds SDK headers to each send.
 * The constructors record which backends (HOST, ARCHTICS, MICROFLEX) the request targets. init
 * then captures sign-in emails for those backends that are logged in and installs TmxRetryPolicy.
 * At send time getHeaders builds the header map from these flags plus token, member and config
 * lookups. On receive, both parse methods check headers for game-day handling, and error bodies
 * are attached as the error's cause.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.GameDayHelper
import com.dranotix.tickets.util.LocaleHelper

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.LinkedHashMap

/**
 * Extends JsonRequest<String>, so the given body is sent as-is in PROTOCOL_CHARSET while the
 * parsed result stays a plain string.
 */
open class TmxNetworkRequest : JsonRequest<String> {
    /**
     * Backend flags are set by init and the enable setters and read only by getHeaders, which uses
     * them to decide which token-dependent headers to add.
     */
    private var mHostRequest: Boolean = false

    private var mArchticsRequest: Boolean = false

    private var mMfxRequest: Boolean = false

    /**
     * These emails stay empty unless init finds the matching backend requested, logged in and with
     * stored member info; an empty value makes getHeaders omit that email header.
     */
    private var mHostSigninEmail = ""

    private var mArchticsSigninEmail = ""

    private var mMfxSigninEmail = ""

    /**
     * Application context, used for the singleton lookups in init, parsing and getHeaders.
     */
    private lateinit var mContext: Context

    /**
     * Caller's own context, kept for the retry policy and the 401 broadcast.
     */
    private lateinit var mActivityContext: Context

    /**
     * When true, getHeaders returns after the common headers and adds no backend, email, device,
     * SID/BID or SportXR headers.
     */
    private var noHeaders = false

    /**
     * Targets all three backends; which headers actually appear still depends on tokens and logins
     * at send time.
     */
    constructor(context: Context, method: Int, url: String?, requestBody: String?,
                listener: Response.Listener<String>, errorListener: Response.ErrorListener)
        : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        // Enable request by default
        init(true, true, true, context)
    }

    /**
     * Same all-backend setup, but noHeaders can limit getHeaders to the common headers.
     */
    constructor(context: Context, method: Int, url: String?, requestBody: String?,
                listener: Response.Listener<String>, errorListener: Response.ErrorListener,
                noHeaders: Boolean)
        : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        // Enable request by default
        this.noHeaders = noHeaders
        init(true, true, true, context)
    }

    /**
     * Lets the caller pick backends; a false flag skips that backend's token headers and also
     * leaves its email empty.
     */
    constructor(context: Context, method: Int, url: String?, requestBody: String?,
                hostRequest: Boolean, archticsRequest: Boolean, mfxRequest: Boolean,
                listener: Response.Listener<String>, errorListener: Response.ErrorListener)
        : super(method, url, requestBody, listener, errorListener) {
        mActivityContext = context
        mContext = context.applicationContext
        init(hostRequest, archticsRequest, mfxRequest, context)
    }

    /**
     * Initiate certain properties of the request
     * @param hostRequest Destination is ticketing backend
     * @param archticsRequest Destination is Archtics backend
     * @param mfxRequest Destination is Microflex backend
     * @param context Context used to read the stored member info
     */
    private fun init(hostRequest: Boolean, archticsRequest: Boolean, mfxRequest: Boolean,
                     context: Context) {
        mHostRequest = hostRequest
        mArchticsRequest = archticsRequest
        mMfxRequest = mfxRequest
        // Each email is captured only once, here, so a login or logout after construction does not
        // change which email headers are sent.
        val userInfoManager = UserInfoManager.getInstance(context)

        val hostInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        if (hostRequest
            && TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST)
            && hostInfo != null) {
            mHostSigninEmail = hostInfo.email
        }
        val archticsInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        if (archticsRequest
            && TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS)
            && archticsInfo != null) {
            mArchticsSigninEmail = archticsInfo.email
        }
        val mfxInfo = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.MICROFLEX)
        if (mfxRequest
                && TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.MICROFLEX)
                && mfxInfo != null) {
            mMfxSigninEmail = mfxInfo.email
        }
        // Overriding default retry policy
        retryPolicy = TmxRetryPolicy(mActivityContext, this)
    }

    /**
     * Host Request
     */
    fun enableHostRequest(isEnable: Boolean) {
        // Toggling this after construction changes the HOST token header only; the HOST email
        // captured in init is still sent. The other two setters behave the same way for their
        // backends.
        mHostRequest = isEnable
    }

    /**
     * Archtics Request
     */
    fun enableArchticsRequest(isEnable: Boolean) {
        mArchticsRequest = isEnable
    }

    /**
     * Microflex Request
     */
    fun enableMfxRequest(isEnable: Boolean) {
        mMfxRequest = isEnable
    }

    /**
     * Parses the response body as a string, unless it is an account switch error
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        // A null response yields no parsed result.
        if (response == null)
            return null
        try {
            // Game-day headers are checked on every response that reaches this method, before the
            // body is decoded.
            if (GameDayHelper.processHeadersForGameDay(response.headers, mContext)) {
                GameDayHelper.launchGameDayIfEnabled(mContext)
            }
            // The charset comes from the Content-Type header and falls back to PROTOCOL_CHARSET
            // when none is given.
            val jsonString = String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers,
                            PROTOCOL_CHARSET)))
            val statusCode = response.statusCode;
            // All three conditions must hold to suppress delivery. Example: a 400 whose body
            // checkAccountSwitchingErrors flags, with account switching on in config, returns
            // null. Any other body is returned as a success string whatever its status code.
            if (statusCode == BAD_REQUEST && ConfigManager.getInstance(mContext).isAccountSwitchEnabled
                    && UserInfoManager.getInstance(mContext).checkAccountSwitchingErrors(jsonString)) {
                // Do not handle account switch error in success callback listener
                return null
            }
            // The cache entry is built from the response headers, so Volley's HTTP caching rules
            // apply to this result.
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }

    }

    /**
     * Another extra layer added for message parsing which can be handled in error callbacks
     */
    override fun parseNetworkError(volleyError: VolleyError?) : VolleyError? {
        // Notify about the unauthorized response through a local broadcast
        if (volleyError != null && volleyError.networkResponse != null &&
                volleyError.networkResponse.statusCode == UNAUTHORIZED_ERROR_CODE) {
            // Any 401 sends FAILURE_DIALOG_BROADCAST through the local broadcast manager; the
            // error still continues to the error listener below.
            val logoutIntent = Intent()
            logoutIntent.action = FAILURE_DIALOG_BROADCAST
            val lbm = LocalBroadcastManager.getInstance(
                    mActivityContext.applicationContext)
            lbm.sendBroadcast(logoutIntent)
        }

        // This applies to any error that carries response data, including the 401 above. The body
        // text becomes the cause so error callbacks can read the server message, and an empty body
        // gives a cause with a null message.
        if (volleyError != null && volleyError.networkResponse?.data != null) {
                if (GameDayHelper.processHeadersForGameDay(volleyError.networkResponse.headers, mContext)) {
                    GameDayHelper.launchGameDayIfEnabled(mContext)
                }
                // Adding response message string as the cause of the original Volley error
                volleyError.initCause(VolleyError(
                        volleyError.networkResponse
                        .data
                    .takeIf { it.isNotEmpty() }
                    ?.let { String(it) }))
        }
        // The same error object is returned, now with a cause when a body was present.
        return volleyError
    }

    /**
     * Headers are rebuilt on each call into an insertion-ordered map: common headers first, then,
     * unless noHeaders is set, the backend, email, device, SID/BID and SportXR headers. A later
     * put with the same key replaces the earlier value.
     */
    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params.put(TMX_HEADER_CONTENT_TYPE_KEY, TMX_HEADER_CONTENT_TYPE_VALUE)
        params.put(TMX_HEADER_ACCEPT_KEY, TMX_HEADER_ACCEPT_VALUE)
        // The language is read at each call, so a locale change applies to the next send or retry.
        val acceptLang = LocaleHelper.getAcceptLanguageHeader()
        params.put(TMX_HEADER_ACCEPT_LANGUAGE_KEY, acceptLang)
        // For example, if getPsdkVersionString returns 1.2.3, the header value is Android v1.2.3.
        params.put(TMX_CLIENT_HEADER_KEY, TMX_CLIENT_HEADER_VALUE_PREFIX +
                CommonUtils.getPsdkVersionString())
        val apikey = ConfigManager.getInstance(mContext).consumerApiKey
        params.put(TMX_HEADER_API_KEY, apikey)
        // Add user agent related params
        appendUserAgent(params, mContext)
        // With noHeaders the map holds only content type, accept, language, client SDK, API key
        // and whatever appendUserAgent adds.
        if (noHeaders)
            return params;
        // Each backend block needs both its flag and a non-empty stored access token. Only the
        // token's presence is checked; the token itself is not put in these headers.
        if (mHostRequest) {
            val accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)
            if (accessToken.isNotEmpty()) {
                // HOST sends a fixed session value from TmxGlobalConstants.
                params.put(TMX_HEADER_SESSION_ID_HOST_KEY, TmxGlobalConstants.SESSION_ID_HOST_VALUE)
            }
        }

        if (mArchticsRequest) {

            val accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
            if (accessToken.isNotEmpty()) {
                // ARCHTICS and MICROFLEX both take the same memberId from UserInfoManager.
                val memberId = UserInfoManager.getInstance(mContext).memberId
                params.put(TMX_HEADER_MEMBER_ID_KEY, memberId)
            }
        }

        if (mMfxRequest) {

            val accessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX)
            if (accessToken.isNotEmpty()) {
                // MICROFLEX adds a service marker plus member-id and session headers.
                params.put(TMX_SERVICE_KEY, "MICROFLEX")
                val memberId = UserInfoManager.getInstance(mContext).memberId
                params.put(TMX_MFX_MEMBER_ID_KEY, memberId)
                val sessionId = UserInfoManager.getInstance(mContext).memberId
                params.put(TMX_HEADER_SESSION_ID_MFX_KEY, sessionId)
            }
        }

        // Email headers ignore the token checks above and depend only on what init captured, so
        // disabling a backend flag later still sends its email.
        if (mHostSigninEmail.isNotEmpty()) {
            params.put(TMX_EMAIL_KEY_HOST, mHostSigninEmail)
        }
        if (mArchticsSigninEmail.isNotEmpty()) {
            params.put(TMX_EMAIL_KEY_ARCHTICS, mArchticsSigninEmail)
        }
        if (mMfxSigninEmail.isNotEmpty()) {
            params.put(TMX_EMAIL_KEY_MFX, mMfxSigninEmail)
        }

        // Device ID
        DeviceIdUtils.getUniqueUserId(mContext).let {
            // The device id is added on every request that is not limited by noHeaders.
            params[TMX_HEADER_DEVICE_ID] = it
        }

        // SID and BId
        putSidAndBidHeaders(params)

        // SportXR headers are added last, so any key they put overrides an earlier entry with the
        // same name.
        SportXRHeadersAggregator(mContext).addHeaders(params)

        return params
    }

    /**
     * SID and BID are sent only when TicketsSDKSingleton has an authentication object; a null sid
     * or bid is sent as an empty string rather than left out.
     */
    private fun putSidAndBidHeaders(params: MutableMap<String, String>) {
        TicketsSDKSingleton.getTMAuthentication()?.let {
            params.put(TMX_HEADER_SID, it.sid ?: "")
            params.put(TMX_HEADER_BID, it.bid ?: "")
        }
    }

    /**
     * Limits tags to RequestTag values and returns the request for chaining, as the base setTag
     * does.
     */
    fun setTag(tag: RequestTag?): Request<*> {
        return super.setTag(tag)
    }

    /**
     * The as? cast gives null for a missing tag or for a tag of another type set through the base
     * Request API.
     */
    override fun getTag(): RequestTag? {
        return super.getTag() as? RequestTag
    }

    companion object {

        private const val TAG = "TmxNetworkRequest"

        // Unauthorized status code
        private const val UNAUTHORIZED_ERROR_CODE = 401

        private const val TMX_HEADER_CONTENT_TYPE_VALUE = "application/json"

        /**
         * Versioned vendor media type sent as the Accept header.
         */
        private const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"

        /**
         * Header names used for the sign-in emails captured in init.
         */
        private const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        private const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"

        public const val TMX_CLIENT_HEADER_KEY = "X-Tmx-Client-SDK"
        private const val TMX_SERVICE_KEY = "x-tmx-service"

        public const val TMX_CLIENT_HEADER_VALUE_PREFIX = "Android v"

        public const val TMX_HEADER_API_KEY = "X-API-Key"
        public const val TMX_HEADER_DEVICE_ID = "X-Tmx-Device-Id"

        public const val TMX_HEADER_ACCEPT_KEY = "Accept"
        public const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"
        public const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"
        public const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id" // Global ID
        public const val TMX_HOST_MEMBER_ID = "x-host-member-id"
        public const val TMX_MFX_MEMBER_ID_KEY = "x-microflex-member-id"
        public const val TMX_HEADER_TRANSFER_POLLING_RATE = "x-tmx-host-transfer-polling-rate-seconds"
        public const val DVT_HEADER = "x-tmx-dvt"
        /**
         * Status code checked together with account-switch errors in parseNetworkResponse.
         */
        public const val BAD_REQUEST = 400
        /**
         * Action of the local broadcast sent when a request gets a 401.
         */
        public const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"
        public const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"  // Access Token For Host
        public const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics" // Access Token For Archtics
        public const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx" // Access Token For MFX
        public const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"

        protected const val TMX_HEADER_SERVER_CACHE_CONTROL = "Cache-Control"
        protected const val TMX_HEADER_MEMBER_ID_KEY = "Member-Id"
        protected const val TMX_HEADER_SERVER_CACHE_INVALIDATE = "must-revalidate"
        protected const val TMX_HEADER_CONTENT_TYPE_KEY = "Content-Type"
        protected const val TMX_BRANDING_COLOR = "x-tmx-branding-color"

        private const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"
        private const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"

        private const val TMX_HEADER_SID = "X-TM-SESSION-SID"
        private const val TMX_HEADER_BID = "X-TM-SESSION-BID"

        /**
         * Mock email header key.
         * BackendName - HOST
         */
        private const val TMX_HEADER_MOCK_EMAIL_HOST = "x-tmx-email-host"
        /**
         * Mock email header key.
         * BackendName - ARCHTICS
         */
        private const val TMX_HEADER_MOCK_EMAIL_ARCHTICS = "x-tmx-email-archtics"
        /**
         * Mock email header key.
         * BackendName - MFX
         */
        private const val TMX_HEADER_MOCK_EMAIL_MFX = "x-tmx-email-mfx"
    }

}
