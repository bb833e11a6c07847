/*
 * Process-wide singleton that answers whether the member is signed in, either to one backend or to
 * any. It keeps no state of its own and asks TokenManager on every call.
 */
package com.dranotix.tickets.login

import android.content.Context

/**
 * Which backends the member is signed in to: a backend counts as signed in while a token is
 * stored for it.
 */
class TMLoginApi private constructor(private val context: Context) {

    enum class BackendName { HOST, ARCHTICS, MICROFLEX, SPORTXR }

    enum class LoginMethod { EMAIL_PASSWORD, REMEMBERED, SSO }

    /**
     * Signed in means TokenManager returns a non-empty access token, and it is checked fresh on
     * each call.
     */
    fun isLoggedIn(backendName: BackendName): Boolean =
        TokenManager.getInstance(context).getAccessToken(backendName).isNotEmpty()

    /** Signed in to any backend. */
    fun isLoggedIn(): Boolean = BackendName.values().any { isLoggedIn(it) }

    companion object {
        private var instance: TMLoginApi? = null

        /**
         * Synchronized so that concurrent first calls build only one instance; it keeps the
         * application context rather than the context passed in.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TMLoginApi =
            instance ?: TMLoginApi(context.applicationContext).also { instance = it }
    }
}
