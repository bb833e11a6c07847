/*
 * Puts the access token for an event source into the WebView cookie store for a host, then builds
 * the intent that opens a URL in a web view. The cookie is written only when a non-blank token
 * exists; otherwise the same intent is built without it. The intent is returned to the caller
 * rather than started here.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

internal class CookieResolver {

    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String,
        eventSource: EventSource?,
    ): Intent {
        // A null or blank token becomes the empty string, so the single isNotBlank check below
        // covers both cases.
        val token: String =
            TokenManager.getInstance(context).getAccessToken(eventSource?.toBackendName())
                .takeIf { !it.isNullOrBlank() } ?: ""
        val cookie: String = if (token.isNotBlank()) {
            getCookieString(cookieName, token)
        } else {
            ""
        }
        val cookieManager: CookieManager = CookieManager.getInstance()
        if (cookie.isNotBlank()) {
            cookieManager.setCookie(host, cookie)
            // flush writes the cookie to persistent storage before the intent is built.
            cookieManager.flush()
        }
        return launchWebView(url, context)
    }

    private fun getCookieString(cookieName: String, value: String): String {
        return "${cookieName}=${value};"
    }

    private fun launchWebView(url: String, context: Context): Intent {
        return context.openWebUriWebView(url)
    }
}
