package com.dranotix.tickets.event_tickets

import android.net.Uri
import androidx.fragment.app.Fragment
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import java.lang.ref.WeakReference

/** The host activity's help menu, when it offers one. */
internal fun Fragment.contextMenuListenerInit(): WeakReference<ContextMenuListener>? =
    (activity as? ContextMenuListener)?.let { WeakReference(it) }

/**
 * The "manage tickets" button of a SportsXR event: opens the manage page in the SDK's web view
 * with the member's session cookie on the page's host.
 */
internal fun sportsXRLeftClickListener(
    pagerView: TmxTicketsPagerView,
    cookieResolver: CookieResolver,
    uri: Uri,
    url: String,
    cookieName: String
): () -> Unit = {
    val intent = cookieResolver.openWebWithCookie(
        pagerView.requireContext(), uri.host.orEmpty(), url, cookieName, EventSource.SPORTXR
    )
    pagerView.intentActivityResultLauncher.launch(intent)
}
