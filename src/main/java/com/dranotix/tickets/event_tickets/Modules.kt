/*
 * Builds the host-offered modules as ModuleBase views and reports when the modules of a container
 * scroll into view. The web modules share webModule, which sets one left button that launches the
 * SDK web view through the caller's launcher, with the button text as title. The seat-upgrade
 * module instead calls the delegate set on the module. ModuleAnalytics must be invoked once the
 * views exist: it checks at once and after each scroll change. ModuleVisibilityActionHandler then
 * sends one analytics event that names the module's class.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.SimpleWebView
import kotlinx.coroutines.launch

/**
 * A module the host app offers for the ticket actions page of the selected tickets: one button
 * that opens [url] in the SDK's web view.
 */
class MoreTicketActionsModule(private val buttonText: String, private val url: String) : TicketsSDKModule {
    fun build(fragment: Fragment, launcher: ActivityResultLauncher<Intent>): ModuleBase =
        webModule(fragment, launcher, buttonText, url)
}

/**
 * A module the host app offers for seat upgrades: one button that hands [callbackValue] back to
 * the module delegate.
 */
class SeatUpgradesModule(
    private val moduleContext: android.content.Context,
    private val buttonText: String,
    private val callbackValue: String
) : TicketsSDKModule {
    fun build(): ModuleBase = object : ModuleBase(moduleContext) {
        init {
            leftButtonText = buttonText
            // delegate is read at click time, so setListener may be called after build. With no
            // delegate the click does nothing.
            leftClickListener = { delegate?.userDidPressActionButton(buttonText, callbackValue) }
        }
    }
}

/**
 * A module the host app offers for the invoice of an order: one button that opens the invoice
 * page (with the event's source as a parameter) in the SDK's web view.
 */
class InvoiceModule(private val buttonText: String, private val url: String) : TicketsSDKModule {
    fun build(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, eventSource: EventSource): ModuleBase =
        webModule(fragment, launcher, buttonText, "$url${if (url.contains('?')) '&' else '?'}source=${eventSource.name}")
}

private fun webModule(
    fragment: Fragment,
    launcher: ActivityResultLauncher<Intent>,
    buttonText: String,
    url: String
): ModuleBase = ModuleBase(fragment.requireContext()).apply {
    leftButtonText = buttonText
    // The fragment must be attached at click time, because requireContext throws otherwise.
    leftClickListener = {
        launcher.launch(
            Intent(fragment.requireContext(), SimpleWebView::class.java)
                .putExtra(SimpleWebView.PARAM_URL, url)
                .putExtra(SimpleWebView.PARAM_TITLE, buttonText)
        )
    }
}

/**
 * Reports each module of the external container once, the first time it is scrolled into view.
 */
class ModuleAnalytics(
    private val analyticsHandler: UserAnalyticsDelegate.Handler,
    private val actionHandler: ModuleVisibilityActionHandler,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val scrollView: View,
    private val containerView: ViewGroup,
) {
    /**
     * Views already reported. A module is reported at most once for the life of this object, even
     * if it scrolls out and back in.
     */
    private val reported = mutableSetOf<View>()

    operator fun invoke() {
        // Each scroll change queues a check on the lifecycle scope, so checks stop once that
        // lifecycle is destroyed.
        scrollView.viewTreeObserver.addOnScrollChangedListener { lifecycleScope.launch { check() } }
        lifecycleScope.launch { check() }
    }

    private fun check() {
        val visible = Rect()
        scrollView.getHitRect(visible)
        for (i in 0 until containerView.childCount) {
            val module = containerView.getChildAt(i)
            // A module counts as shown when getLocalVisibleRect reports any part of it visible; it
            // is marked before the event is sent.
            if (module !in reported && module.getLocalVisibleRect(visible)) {
                reported.add(module)
                actionHandler.onModuleShown(analyticsHandler, module)
            }
        }
    }
}

class ModuleVisibilityActionHandler {
    fun onModuleShown(handler: UserAnalyticsDelegate.Handler, module: View) {
        // Modules are named by their runtime class's simple name, so modules of one class share a
        // name. An anonymous subclass, like the seat-upgrade module, has an empty simple name.
        handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                ACTION_MODULE_SHOWN,
                Bundle().apply { putString(EXTRA_MODULE_NAME, module.javaClass.simpleName) }
            )
        )
    }

    companion object {
        const val ACTION_MODULE_SHOWN = "com.dranotix.presencesdk.eventanalytic.action.MODULESHOWN"
        const val EXTRA_MODULE_NAME = "module_name"
    }
}
