/*
 * Helpers an activity uses to build a simple web view screen. The order is onCreateSimpleWebView
 * to set the layout, then getUIComponents to look up its views. Next come setupToolbar and
 * setupHistoryNavigation to wire up back handling, then loadPage with the progress client. The
 * remaining helpers flush cookies, turn ticket-action states into results, and handle the home
 * menu item.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The views of the SDK's web view screen.
 */
data class SimpleWebViewComponents(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable?,
    val textButtonColor: Int,
    val progressBar: ProgressBar
)

fun onCreateSimpleWebView(activity: Activity) {
    /**
     * Must run before getUIComponents, whose view lookups need this layout.
     */
    activity.setContentView(R.layout.tickets_activity_simple_web_view)
}

fun getUIComponents(activity: Activity) = SimpleWebViewComponents(
    activity.findViewById(R.id.tickets_simple_web_view),
    activity.findViewById(R.id.tickets_simple_web_view_toolbar),
    ContextCompat.getDrawable(activity, R.drawable.tickets_ic_back),
    TMTicketsBrandingColor.getBrandingColor(activity),
    activity.findViewById(R.id.tickets_simple_web_view_progress)
)

/**
 * Back walks the page's history first; on the first page it closes the screen.
 */
fun setupHistoryNavigation(webView: WebView, tag: String) {
    // Only a ComponentActivity has a back dispatcher to take the callback; any other context keeps
    // the default back handling.
    val activity = webView.context as? ComponentActivity ?: return
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                Log.d(tag, "back to the previous page")
                webView.goBack()
            } else {
                // Disabling this callback before re-dispatching lets the next handler take the
                // press, closing the activity by default, instead of looping back here.
                isEnabled = false
                activity.onBackPressed()
            }
        }
    })
}

/**
 * The toolbar shows the page's title (the host of [url] without one) and a back button that walks
 * the history like the back key.
 */
fun setupToolbar(
    activity: Activity,
    toolbar: Toolbar,
    webView: WebView,
    icon: Drawable?,
    color: Int,
    title: String?,
    url: String
) {
    // Without a title, the URL's host is shown; a URL without a host leaves the toolbar untitled.
    toolbar.title = title ?: Uri.parse(url).host
    toolbar.setTitleTextColor(color)
    toolbar.navigationIcon = icon
    toolbar.setNavigationOnClickListener {
        // Unlike the back key, this finishes the activity directly when there is no history.
        if (webView.canGoBack()) webView.goBack() else activity.finish()
    }
}

fun loadPage(webView: WebView, url: String, client: WebViewClient) {
    @Suppress("SetJavaScriptEnabled")
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.webViewClient = client
    webView.loadUrl(url)
}

/** Shows the progress bar while a page loads. */
fun getProgressWebViewClient(progressBar: ProgressBar) = object : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }
}

/** Writes the cookies set for the page (such as the session cookie) to storage. */
suspend fun onCreateCoroutine() {
    // The flush runs on the main dispatcher, whatever thread the caller was suspended on.
    withContext(Dispatchers.Main) { CookieManager.getInstance().flush() }
}

/**
 * The web view screen closes when its page is done; after a change to the tickets it reports OK so
 * the tickets screen reloads them.
 */
fun collectMoreTicketActions(activity: Activity, state: MoreTicketActionsState) {
    // SendSms is not handled here and leaves the screen open.
    when (state) {
        MoreTicketActionsState.Close -> activity.finish()
        MoreTicketActionsState.RefreshTickets -> {
            // The result is set before finish so that the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        is MoreTicketActionsState.SendSms -> Unit
    }
}

fun optionsItemSelected(activity: Activity, item: MenuItem): Boolean =
    if (item.itemId == android.R.id.home) {
        activity.finish()
        true
    } else {
        false
    }
