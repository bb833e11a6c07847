/*
 * Sends a URL either to whatever app can view it, or to an intent for the SDK's own web view
 * screen that the caller starts. When no app can handle the link, a toast says there is no
 * browser.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dranotix.tickets.R

/**
 * Opens web addresses outside the SDK.
 */
object TmxWebUriHelper {
    /** Opens the address in the device's browser; without one, says so. */
    @JvmStatic
    fun openWebUriExternal(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A context that is not an activity has no task to start into, and startActivity throws
        // unless the new-task flag is set.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Checking for a handler first keeps startActivity from throwing
        // ActivityNotFoundException, so the user gets the toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            TmxToast.showLong(context, R.string.tickets_no_browser)
        }
    }
}

/** The intent of the SDK's web view on [url]. */
fun Context.openWebUriWebView(url: String): Intent =
    Intent(this, SimpleWebView::class.java).putExtra(SimpleWebView.PARAM_URL, url)
