/*
 * An activity that shows one URL taken from its intent in a WebView, with a toolbar and a progress
 * bar, and exposes a JavaScript bridge to the page. It also collects more-ticket-actions state for
 * as long as its lifecycle scope lives and passes each value to collectMoreTicketActions along
 * with this activity.
 */
package com.dranotix.tickets.util

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView(this)
        webView = getUIComponents(this).webView
        setupHistoryNavigation(webView, TAG)

        // PARAM_URL is required, because url!! below throws if the launching intent lacks it,
        // while the title may be null.
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        val toolbar: Toolbar = getUIComponents(this).toolbar
        val actionItem = getUIComponents(this).backIcon
        val textColor = getUIComponents(this).textButtonColor

        setupToolbar(this, toolbar, webView, actionItem, textColor, title, url!!)
        loadPage(
            webView, url,
            getProgressWebViewClient(getUIComponents(this).progressBar)
        )

        // Page scripts reach MoreTicketActionsJSInterface through the global name Android.
        webView.addJavascriptInterface(
            MoreTicketActionsJSInterface(this),
            "Android"
        )

        lifecycleScope.launch {
            onCreateCoroutine()
        }

        subscribe()
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest cancels handling of a value once a newer one arrives, and collection
            // ends when the activity's lifecycleScope is cancelled on destroy.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                collectMoreTicketActions(this@SimpleWebView, it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(this, item)
    }

    companion object {
        private const val TAG: String = "SimpleWebView"

        /**
         *  Url to display in the WebView
         */
        const val PARAM_URL: String = "simple_webView_URL"

        /**
         * Web page title
         */
        const val PARAM_TITLE: String = "simple_webView_TITLE"

        /**
         * Access token
         */
        const val PARAM_TOKEN: String = "simple_webView_TOKEN"
    }
}
