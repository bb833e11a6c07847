/*
 * Builds intents that open account web pages for ticket transfer, resale and orders.
 * TicketsTransferSellOrderHandler turns a button type into a path under my-account on a given
 * host, and opens the page through CookieResolver so the session cookie is set for cookieUrl. The
 * NAM classes build pages on the NAM base host and open them directly in SimpleWebView, with the
 * URL as an extra. ResellUSModuleManager adds a choice of order: with more than one order it shows
 * SelectOrdersDialogView and launches the page for the order picked, otherwise it launches at
 * once.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseHostUrl
import com.dranotix.tickets.util.locale.webLanguage

/**
 * Builds the web pages of the transfer, sell and order buttons of one market's site. The page
 * opens in the SDK's web view with the member's session cookie on the site's domain.
 */
class TicketsTransferSellOrderHandler(
    private val hostUrl: String,
    private val cookieUrl: String,
    private val eventSource: EventSource
) {
    fun intent(context: Context, action: TransferSellOrderButtonsModule.ButtonsState.ButtonType, eventId: String?, orderData: OrderData?): Intent {
        // The last path segment is the button type's enum name in lower case, so a constant named
        // TRANSFER would give host/my-account/transfer; orderId is added only when the order data
        // carries one.
        val url = Uri.parse("$hostUrl/$ACCOUNT_PATH/${action.name.lowercase()}").buildUpon()
            .appendQueryParameter("eventId", eventId.orEmpty())
            .apply { orderData?.order?.orderId?.let { appendQueryParameter("orderId", it) } }
            .appendQueryParameter("lang", webLanguage(context))
            .build().toString()
        // A new CookieResolver is created on each call, and the cookie is set for cookieUrl, which
        // can differ from hostUrl.
        return CookieResolver().openWebWithCookie(context, cookieUrl, url, SESSION_COOKIE_NAME, eventSource)
    }

    companion object {
        const val SESSION_COOKIE_NAME = "tmx_session"
        private const val ACCOUNT_PATH = "my-account"
    }
}

/**
 * The North American site's pages for an event's source.
 */
class NAMWebPageSettings(context: Context, val eventSource: EventSource) {
    /**
     * Both values are computed once at construction, so a later change of locale does not reach an
     * existing settings object.
     */
    val baseUrl: String = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NAM)
    val language: String = webLanguage(context)
}

/**
 * The North American transfer and resale pages, opened in the SDK's web view.
 */
class TransferSellNAMHandler(private val settings: NAMWebPageSettings) {
    fun transferIntent(context: Context, eventId: String): Intent = page(context, "transfer", eventId)

    fun resaleIntent(context: Context, eventId: String): Intent = page(context, "resale", eventId)

    private fun page(context: Context, action: String, eventId: String): Intent {
        // The event source goes in as its enum name, and no session cookie is attached here,
        // unlike TicketsTransferSellOrderHandler.
        val url = Uri.parse("${settings.baseUrl}/my-account/$action").buildUpon()
            .appendQueryParameter("eventId", eventId)
            .appendQueryParameter("source", settings.eventSource.name)
            .appendQueryParameter("lang", settings.language)
            .build().toString()
        return Intent(context, SimpleWebView::class.java).putExtra(SimpleWebView.PARAM_URL, url)
    }
}

/**
 * Opens the resale page of the event in the SDK's web view; with several orders the member first
 * picks the order to sell from.
 */
class ResellUSModuleManager(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val orderDataList: ArrayList<OrderData>,
    private val configManager: ConfigManager,
    private val webLocale: String,
    private val eventId: String,
    private val launcher: ActivityResultLauncher<Intent>,
    private val eventSource: EventSource
) {
    operator fun invoke() {
        // Only more than one order shows the picker; a single order or none launches at once, with
        // no orderId parameter when the list is empty.
        if (orderDataList.size > 1) {
            val dialog = SelectOrdersDialogView.newInstance(context, orderDataList)
            dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
                override fun onTicketOrderSelected(position: Int) {
                    // position indexes the same orderDataList that was handed to the dialog.
                    launcher.launch(intent(orderDataList[position]))
                }
            })
            dialog.show(fragmentManager, TAG)
        } else {
            launcher.launch(intent(orderDataList.firstOrNull()))
        }
    }

    private fun intent(orderData: OrderData?): Intent {
        val baseUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NAM)
        // On top of the NAM page parameters, this adds the optional orderId and the market, taken
        // from the config's host environment name; the base host is looked up again on every
        // launch.
        val url = Uri.parse("$baseUrl/my-account/resale").buildUpon()
            .appendQueryParameter("eventId", eventId)
            .apply { orderData?.order?.orderId?.let { appendQueryParameter("orderId", it) } }
            .appendQueryParameter("source", eventSource.name)
            .appendQueryParameter("lang", webLocale)
            .appendQueryParameter("market", configManager.hostEnvironment.name)
            .build().toString()
        return Intent(context, SimpleWebView::class.java).putExtra(SimpleWebView.PARAM_URL, url)
    }

    companion object {
        private const val TAG = "ResellUSModuleManager"
    }
}
