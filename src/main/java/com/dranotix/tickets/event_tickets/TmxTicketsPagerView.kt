/*
 * Shows one event's tickets in a horizontally paged ViewPager and hosts the action modules below
 * it: send and sell buttons, region web buttons, manage tickets, and modules supplied by the SDK
 * module delegate. It is the View half of a presenter contract. onCreate, onCreateView and
 * onViewCreated build the UI and start the presenter, and the presenter answers through the
 * overrides here to fill the pager, enable buttons, and open dialogs, web views or the SMS app.
 * Transfer, resale and cancel outcomes arrive through listener callbacks and are passed to the
 * hosting activity through RequestTickets. A weak-referenced Handler delays the send tooltip, and
 * launchers registered at construction refresh tickets or report MFA results.
 */
package com.dranotix.tickets.event_tickets

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Telephony
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.ValidatorModel
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxInitiateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.openWebUriWebView
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

/**
 * Most collaborators are lazy properties, so they are built on first use. The presenter's first
 * use in onCreate pulls in the model, the event info and the config manager, so arguments must
 * already be set, as newInstance does.
 */
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View,
    TmxCancelTransferListener,
    TmxCancelResaleListener, TmxInitiateTransferListener, ModuleBaseDelegate {

    /**
     * Created at construction. onDestroyView clears its messages and sets it to null, and
     * onViewCreated creates it again. Posts guarded by handler?.let are skipped while no view
     * exists.
     */
    private var handler: Handler? = PopupHandler(WeakReference(this))
    /**
     * Built on first access with this view, the model, the context, the config manager, the
     * arguments, and a ValidatorModel fed by the MFA-host flag. onCreate touches it first through
     * getPresenceEventOrder.
     */
    val presenter: TmxTicketsPagerContract.Presenter by lazy {
        TmxTicketsPagerPresenter(
            this,
            tmxTicketsPagerModel,
            context,
            configManager,
            arguments,
            ValidatorModel(configManager.mMfaHostEnabled)
        )
    }
    /**
     * Parsed from the "JUMPTOEVENT_action_type" argument. setSendButtonState and
     * setSellButtonState reset it to view after starting the deep-linked transfer or resale, so
     * each one starts once.
     */
    private var actionType: TicketsSDKSingleton.ActionType? = null
    /**
     * Inflated once per fragment instance with the fragment's layoutInflater; onCreateView returns
     * this same root.
     */
    private val ticketsScreenBinding by lazy {
        TicketsTicketsScreenBinding.inflate(layoutInflater)
    }
    /**
     * Its root becomes the content of the experience AlertDialog, and it is detached from any
     * earlier parent before each reuse.
     */
    private val experienceEventsActionButtonsBinding by lazy {
        TicketsActionButtonsExperienceEventsBinding.inflate(layoutInflater)
    }
    private val healthCheckRow by lazy {
        ticketsScreenBinding.ticketsHealthCheckRow
    }
    private val eventsActionButtonsBinding by lazy {
        TicketsActionButtonsEventsBinding.inflate(layoutInflater)
    }
    private val refundActionButtonsBinding by lazy {
        TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater)
    }
    private val popupWindowBinding by lazy {
        TicketsPopupWindowBinding.inflate(layoutInflater)
    }
    private val ticketsViewPager by lazy { ticketsScreenBinding.ticketsVpEventTickets }
    private val ticketsPageIndicator by lazy { ticketsScreenBinding.ticketsCpiTickets }
    private val upgradeTicketsButton by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets
    }
    private val sitWithFriendsButton by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets
    }
    private val notGoingButton by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets
    }
    private val actionCancelButton by lazy {
        experienceEventsActionButtonsBinding.ticketsExperienceActionCancel
    }
    /**
     * The hosting activity cast to RequestTickets. When the activity does not implement it, the
     * error is logged once and the value stays null, so every ?. call through it does nothing.
     */
    private val requestTicketsCallback: RequestTickets? by lazy {
        activity as? RequestTickets ?: run {
            Log.e(
                TAG + " ClassCastException",
                "Failed to implement the interface RequestTickets in parent activity"
            )
            null
        }
    }
    /**
     * Wraps the tooltip layout at its content size; the fourth argument makes the window
     * focusable.
     */
    private val popupWindow: PopupWindow by lazy {
        PopupWindow(
            popupWindowBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
    }
    /**
     * Shown while a resale posting is being deleted and dismissed on success or failure.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }
    /**
     * The series-child flag comes from the "is_series_child" argument and defaults to false when
     * absent.
     */
    private val tmxTicketsPagerModel by lazy {
        TmxTicketsPagerModel(
            context,
            eventInfo,
            requireArguments().getBoolean("is_series_child", false)
        )
    }
    /**
     * Read from the "selected_event" parcelable argument; it is null when the key is missing.
     */
    private val eventInfo: TmxEventListModel.EventInfo? by lazy {
        requireArguments().getParcelable(
            "selected_event"
        )
    }
    /**
     * Drives the region branches in handleDifferentRegions and, through
     * canShowMoreTicketActionsModules, hides the more-actions and invoice modules for host events.
     */
    private val isHostEvent by lazy { tmxTicketsPagerModel.eventSource == EventSource.HOST }
    private val ticketsTransferResaleDisabledTextView by lazy {
        ticketsScreenBinding.ticketsTransferResaleDisabled
    }
    private val healthCheckMoreInfoTextView by lazy {
        healthCheckRow.healthCheckMoreInfo
    }
    /**
     * Starts with an empty list; populateEventList fills it through swapData.
     */
    private val adapter by lazy { TmxTicketsPagerAdapter(childFragmentManager, listOf(), presenter.eventInfo, true) }
    /**
     * When this is null, or the referenced listener has been collected, the help menu item opens
     * nothing.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { contextMenuListenerInit() }
    private val configManager by lazy { ConfigManager.getInstance(requireContext()) }
    private val internalModuleContainer by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }
    /**
     * The left button is labelled manage tickets. Its click handler gets the presenter's
     * manage-tickets URL both parsed as a Uri and as raw text, plus the cookie name from the
     * sportsXR service settings. initUI adds it only when manage tickets is enabled.
     */
    private val sportsXRModule by lazy {
        ModuleBase(requireContext()).apply {
            val presenceUrl = presenter.getManageTicketsUrl()
            this.setListener(this@TmxTicketsPagerView)
            this.leftButtonText = getString(R.string.manage_tickets)
            this.leftClickListener = sportsXRLeftClickListener(
                this@TmxTicketsPagerView,
                CookieResolver(),
                Uri.parse(presenceUrl),
                presenceUrl,
                ConfigManager.getInstance(requireContext()).sportsXRServiceSettings.getCookieName()
            )
        }
    }
    /**
     * Set only through setSendSellButtonsModule. Many View overrides reach it with ?. and do
     * nothing in regions or event sources that never create it.
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    private var refundAlertDialog: AlertDialog? = null
    private var experienceAlertDialog: AlertDialog? = null
    var moreTicketActionsModule: MoreTicketActionsModule? = null

    /**
     * This field, sellActionProgressBar and refundBarSellButton are assigned only when
     * showMoreOptionsButtonBar runs. Until then showTicketActions and
     * setResaleActionButtonProgress have no effect.
     */
    private var dynamicActionsLayout: LinearLayout? = null
    private var experienceButton: MenuItem? = null
    private var sellActionProgressBar: ProgressBar? = null
    private var refundBarSellButton: Button? = null
    /**
     * True once the send tooltip has been shown, in this session or an earlier one through the
     * saved preference. While true, setSendButtonState schedules no tooltip.
     */
    private var isSendPopupShown: Boolean = false

    /**
     * Holds the message between startSendTextSMS and the permission result, so sendSMS can read it
     * after the grant.
     */
    private var smsData: MoreTicketActionsJSInterface.SmsData? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it listens only while a
     * view exists.
     */
    private val connectionChangeReceiver: BroadcastReceiver by lazy {
        TmxConnectionChangeReceiver(this)
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. A grant sends the stored SMS; a denial may show a rationale.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                sendSMS()
            } else {
                showRequestPermissionRationale()
            }
        }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // valueOf needs an exact ActionType constant name; any other string throws
        // IllegalArgumentException, and a missing argument leaves actionType null.
        val actionTypeStr = requireArguments().getString("JUMPTOEVENT_action_type")
        if (actionTypeStr != null) {
            actionType = TicketsSDKSingleton.ActionType.valueOf(actionTypeStr)
        }
        // Reports the current presence order to the order delegate, if one is set, each time the
        // fragment is created.
        TicketsSDKSingleton.getOrderDelegate()?.didUpdateTickets(presenter.getPresenceEventOrder())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asks the presenter to work out the ticket card height before the view is returned;
        // setTicketCardHeight is this View's entry for applying such a height to the pager.
        presenter.calculateTicketCardHeight()
        return ticketsScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (handler == null) {
            handler = PopupHandler(WeakReference(this))
        }
        // initUI runs before presenter.start, so the adapter, indicator and modules exist when the
        // presenter begins calling back. The presenter is scoped to the view lifecycle, so its
        // work is cancelled with the view.
        initUI()
        presenter.start(viewLifecycleOwner.lifecycleScope)
        requireContext().registerReceiver(connectionChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        subscribeMoreTicketActions(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        // Help shows only when all three checks pass: the app check, a non-French device, and the
        // SDK allowing help.
        menu.findItem(R.id.action_help).isVisible =
            CommonUtils.checkIfTmApp(requireContext()) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.getCanShowHelp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                true
            }
            R.id.action_help -> {
                // Help needs both a listener reference and an event id. The analytics event is
                // sent whenever the event id is non-null, even if the weak reference has already
                // been cleared and no help opens.
                contextMenuListener?.let { listenerReference ->
                    presenter.getEventInfo().mEventId?.let { eventId ->
                        listenerReference.get()?.openHelp(requireContext(), eventId)
                        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                            )
                        )
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping queued messages stops a delayed tooltip from being shown after the view is
        // gone. Nulling the handler makes later posts no-ops until onViewCreated creates a new
        // one.
        handler?.let {
            it.removeCallbacksAndMessages(null)
            handler = null
        }
        popupWindow.dismiss()
        // Cancels pending branding-image loads so Picasso does not deliver into views that no
        // longer exist.
        Picasso.get().cancelTag(BrandingTicketImage.BRANDING_EVENT_IMAGE_TAG)
        context?.unregisterReceiver(connectionChangeReceiver)
    }

    private fun initUI() {
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener { presenter.onMoreOptionsTapped() }
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView.setOnClickListener { presenter.onHealthCheckMoreInfoTapped() }
        // With clipping off, neighbouring pages can draw into the pager's padding; the 8dp margin
        // is converted to pixels for the gap between pages.
        ticketsViewPager.clipToPadding = false
        val pageMargin = DeviceDimensionHelper.convertDpToPixel(PAGER_VIEW_PAGE_MARGIN, context)
        ticketsViewPager.pageMargin = pageMargin.toInt()
        ticketsViewPager.adapter = adapter
        ticketsPageIndicator.setViewPager(ticketsViewPager)
        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = adapter.count
                // For position 1 of 5 pages this reads "page 2 of 5", because positions are
                // zero-based.
                ticketsPageIndicator.contentDescription = "page ${position + 1} of $count"
                presenter.onPageChanged(position)
            }
        })
        ticketsTransferResaleDisabledTextView.setOnClickListener { presenter.onTransferResaleDisabledLabelClicked() }
        // The preference means the tooltip still needs showing and defaults to true, so on a first
        // run isSendPopupShown starts false.
        isSendPopupShown = !(CommonUtils.getPreferenceValue(
            requireActivity(),
            "psdk_shared_transfer_popup_need_to_show",
            true
        ))
        // The container comes from the lazily kept binding, so clearing it first stops a second
        // initUI on view recreation from adding modules twice.
        internalModuleContainer.removeAllViews()
        if (presenter.isManageTicketsEnabled()) {
            internalModuleContainer.addView(sportsXRModule)
        }
        handleDifferentRegions()
        addExternalModules()
        setupModuleVisibilityAnalytics()
    }

    /**
     * Adds region-specific transfer and sell controls. Each region flag is tested on its own. US
     * and Canada get the send/sell module. Australia and New Zealand get web buttons for host
     * events and the send/sell module otherwise. IE and UK get web buttons unless the event is
     * sportsXR. Mexico host events get transfer only, with sell and order hidden.
     */
    private fun handleDifferentRegions() {
        if (configManager.isUS || configManager.isCanada) {
            setSendSellButtonsModule(internalModuleContainer)
        }
        // The presenter's enabled flags are negated, so a flag of false gives a DISABLED button
        // state and true gives VISIBLE.
        val transferState = makeTransferDisabledButtonState(!presenter.isTransferEnabledForTickets())
        val sellState = makeSellDisabledButtonState(!presenter.isSellEnabledForTickets())
        if (!presenter.isSportsXR()) {
            when {
                configManager.isIE -> {
                    setIEButtons(internalModuleContainer, transferState, sellState)
                }
                configManager.isUK -> {
                    setUKButtons(internalModuleContainer, transferState, sellState)
                }
            }
        }
        if (configManager.isAustralia) {
            when {
                isHostEvent -> {
                    setAustraliaButtons(internalModuleContainer, transferState, sellState)
                }
                else -> {
                    setSendSellButtonsModule(internalModuleContainer)
                }
            }
        }
        if (configManager.isNewZealand) {
            when {
                isHostEvent -> {
                    setNewZealandButtons(internalModuleContainer, transferState, sellState)
                }
                else -> {
                    setSendSellButtonsModule(internalModuleContainer)
                }
            }
        }
        if (configManager.isMx && isHostEvent) {
            val hiddenSellState = TransferSellOrderButtonsModule.ButtonsState(TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL, TransferSellOrderButtonsModule.ButtonsState.VisibilityType.HIDDEN)
            val hiddenOrderState = TransferSellOrderButtonsModule.ButtonsState(TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER, TransferSellOrderButtonsModule.ButtonsState.VisibilityType.HIDDEN)
            setMXButtons(internalModuleContainer, transferState, hiddenSellState, hiddenOrderState)
        }
    }

    /**
     * Keeps the new module in sendSellButtonsModule so later presenter callbacks can reach it. If
     * this runs twice, the later module replaces the reference and both stay in the layout.
     */
    private fun setSendSellButtonsModule(layout: LinearLayout) {
        val module = ModuleSendSellButtons(requireContext())
        sendSellButtonsModule = module
        module.setViews(presenter)
        layout.addView(module)
    }

    /**
     * Builds IE web buttons from the IE host URL and cookie; the button states are passed through
     * with the spread operator.
     */
    private fun setIEButtons(
        moduleContainer: LinearLayout,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ) {
        moduleContainer.addView(
            buildButtonsModule(
                getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.IE),
                getBaseCookie(WebLocaleType.IE),
                *buttonState
            )
        )
    }

    private fun setUKButtons(moduleContainer: LinearLayout, vararg buttonState: TransferSellOrderButtonsModule.ButtonsState) {
        moduleContainer.addView(
            buildButtonsModule(
                getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.UK),
                getBaseCookie(WebLocaleType.UK),
                *buttonState
            )
        )
    }

    private fun setMXButtons(moduleContainer: LinearLayout, vararg buttonState: TransferSellOrderButtonsModule.ButtonsState) {
        moduleContainer.addView(
            buildButtonsModule(
                getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.MX),
                getBaseCookie(WebLocaleType.MX),
                *buttonState
            )
        )
    }

    /**
     * Switches the global web environment to Production before building, which the IE, UK and MX
     * paths do not do, then builds with the Australian host URL and cookie.
     */
    private fun setAustraliaButtons(
        moduleContainer: LinearLayout,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ) {
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        moduleContainer.addView(
            TransferSellOrderButtonsModule(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                eventID = presenter.getEventId(),
                orderDataList = presenter.getOrderDataList(),
                handler = TicketsTransferSellOrderHandler(
                    getBaseHostUrl(
                        context,
                        WebActionPrefix.OTHERS,
                        WebLocaleType.AU
                    ),
                    getBaseCookie(WebLocaleType.AU),
                    presenter.getEventSource()
                ),
                intentActivityResultLauncher = intentActivityResultLauncher,
                buttonStateList = *buttonState
            ).build()
        )
    }

    /**
     * Same as the Australian path but with New Zealand's host URL and cookie, and it also forces
     * the Production web environment.
     */
    private fun setNewZealandButtons(
        moduleContainer: LinearLayout,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ) {
        TmxGlobalConstants.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
        moduleContainer.addView(
            TransferSellOrderButtonsModule(
                context = requireContext(),
                childFragmentManager = childFragmentManager,
                eventID = presenter.getEventId(),
                orderDataList = presenter.getOrderDataList(),
                handler = TicketsTransferSellOrderHandler(
                    getBaseHostUrl(
                        context,
                        WebActionPrefix.OTHERS,
                        WebLocaleType.NZ
                    ),
                    getBaseCookie(WebLocaleType.NZ),
                    presenter.getEventSource()
                ),
                intentActivityResultLauncher = intentActivityResultLauncher,
                buttonStateList = *buttonState
            ).build()
        )
    }

    /**
     * Shared builder for IE, UK and MX. The handler gets the host URL, the cookie and the event
     * source, and flows it opens use intentActivityResultLauncher, so returning refreshes the
     * tickets.
     */
    private fun buildButtonsModule(
        hostUrl: String,
        cookieUrl: String,
        vararg buttonState: TransferSellOrderButtonsModule.ButtonsState
    ): ModuleBase {
        return TransferSellOrderButtonsModule(
            context = requireContext(),
            childFragmentManager = childFragmentManager,
            eventID = presenter.getEventId(),
            orderDataList = presenter.getOrderDataList(),
            handler = TicketsTransferSellOrderHandler(
                hostUrl,
                cookieUrl,
                presenter.getEventSource()
            ),
            intentActivityResultLauncher = intentActivityResultLauncher,
            buttonStateList = *buttonState
        ).build()
    }

    /**
     * For isDisabled = true the SELL button is DISABLED; for false it is VISIBLE.
     */
    private fun makeSellDisabledButtonState(isDisabled: Boolean): TransferSellOrderButtonsModule.ButtonsState {
        return TransferSellOrderButtonsModule.ButtonsState(
            TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL,
            if (isDisabled) TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED else TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        )
    }

    /**
     * Same mapping as the sell version, but for the TRANSFER button.
     */
    private fun makeTransferDisabledButtonState(isDisabled: Boolean): TransferSellOrderButtonsModule.ButtonsState {
        return TransferSellOrderButtonsModule.ButtonsState(
            TransferSellOrderButtonsModule.ButtonsState.ButtonType.TRANSFER,
            if (isDisabled) TransferSellOrderButtonsModule.ButtonsState.VisibilityType.DISABLED else TransferSellOrderButtonsModule.ButtonsState.VisibilityType.VISIBLE
        )
    }

    /**
     * Converts the custom modules provided by the module delegate to [ModuleBase] views
     * and adds them to the external module container.
     */
    private fun addExternalModules(){
        val externalModuleContainer = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val orderDataList = presenter.getOrderDataList()
        val presenceOrder = getPresenceOrder(orderDataList)

        // Does nothing without a module delegate. Otherwise the container is shown, and the
        // LiveData is observed with viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        TicketsSDKSingleton.getModuleDelegate()?.let { delegate ->
            externalModuleContainer.visibility = View.VISIBLE

            delegate.getCustomModulesLiveData(presenceOrder).observe(viewLifecycleOwner) { modules ->
                externalModuleContainer.removeAllViews()

                modules.forEach { m ->
                    val moduleBase = toModuleBase(m)
                    // toModuleBase returns null for modules this event may not show; those are
                    // skipped.
                    if (moduleBase == null) {
                        return@forEach
                    }

                    moduleBase.setListener(this)

                    // Set click listeners if order count is greater than 1
                    // So clicking on buttons can show order selector
                    if (orderDataList.size <= 1) {
                        externalModuleContainer.addView(moduleBase)
                        return@forEach
                    }

                    // With two or more orders, the module's order-selector listeners are wrapped
                    // so each tap first asks which order to use.
                    setListeners(moduleBase, orderDataList)
                    externalModuleContainer.addView(moduleBase)
                }
            }
        }
    }

    /**
     * Maps a delegate module to a view. More-actions and invoice modules are built only for
     * non-host, non-sportsXR events, and the first more-actions button is disabled when the
     * presenter says so. Seat upgrades are always built and may be disabled. Any other module is
     * cast directly, which throws ClassCastException if it is not a ModuleBase.
     */
    private fun toModuleBase(m: TicketsSDKModule): ModuleBase? = when (m) {
        is MoreTicketActionsModule -> {
            if (canShowMoreTicketActionsModules()) {
                // Kept so the more-actions module built for this screen can be reached through the
                // public field.
                moreTicketActionsModule = m
                m.build(this, intentActivityResultLauncher).run {
                    if (presenter.isMoreTicketActionsModuleDisabled()) {
                        CommonUtils.setDisabled(this.firstButton)
                    }
                    this
                }
            } else null
        }
        is SeatUpgradesModule -> {
            m.build().run {
                if (presenter.isSeatUpgradesModuleDisabled()) {
                    CommonUtils.setDisabled(this.firstButton)
                }
                this
            }
        }
        is InvoiceModule -> if (canShowMoreTicketActionsModules()) {
            m.build(this, intentActivityResultLauncher, presenter.getEventSource())
        } else null
        else -> m as ModuleBase
    }

    /**
     * Wraps each of the left, middle and right order-selector listeners that exist. A wrapped tap
     * runs only when the device is connected, shows the order selector, and then calls the
     * original listener with the chosen order. Buttons without an original listener stay as they
     * were.
     */
    private fun setListeners(moduleBase: ModuleBase, orderDataList: ArrayList<OrderData>) {
        val originalLeftClick = moduleBase.leftClickListenerForOrderSelector
        originalLeftClick?.let { originalListener ->
            moduleBase.leftClickListenerWithOrderSelector = { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, originalListener, extraData)
                }
            }
        }
        val originalMiddleClick = moduleBase.middleClickListenerForOrderSelector
        originalMiddleClick?.let { originalListener ->
            moduleBase.middleClickListenerWithOrderSelector = { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, originalListener, extraData)
                }
            }
        }
        val originalRightClick = moduleBase.rightClickListenerForOrderSelector
        originalRightClick?.let { originalListener ->
            moduleBase.rightClickListenerWithOrderSelector = { extraData ->
                requireContext().isDeviceConnected {
                    showSelectOrdersDialogView(orderDataList, originalListener, extraData)
                }
            }
        }
    }

    private fun showSelectOrdersDialogView(
        orderDataList: ArrayList<OrderData>,
        originalListener: (ModuleBase.ExtraData) -> Unit,
        extraData: ModuleBase.ExtraData
    ) {
        // The dialog lists the orders captured when the listeners were set.
        val orderSelectionDialogView = SelectOrdersDialogView.newInstance(
            requireContext(),
            orderDataList
        )
        orderSelectionDialogView.show(
            childFragmentManager,
            "SelectOrdersDialogView"
        )
        orderSelectionDialogView.setListener(
            object : SelectOrdersDialogView.OrderSelectorListener {
                override fun onTicketOrderSelected(position: Int) {
                    // Keeps the event id and swaps in the order at the chosen position from the
                    // presenter's current list, read at the time of selection.
                    val newExtraData =
                        ModuleBase.ExtraData(extraData.eventId, presenter.getOrderDataList()[position])
                    originalListener.invoke(newExtraData)
                }
            }
        )
    }

    /**
     * True only when the event is neither a host event nor sportsXR.
     */
    private fun canShowMoreTicketActionsModules() = !isHostEvent && !presenter.isSportsXR()

    private fun getPresenceOrder(orderDataList: List<OrderData>): TicketsModuleDelegate.Order {
        // Uses the first order when there is one. Otherwise it makes an order holding only the
        // event's latitude and longitude with no tickets; if event info is null, that order is
        // null too.
        val orderData = if (orderDataList.isNotEmpty()) {
            orderDataList[0]
        } else {
            val order = presenter.getEventInfo()?.run {
                Order(null, null, null, null, TicketsModuleDelegate.LatLng(latitude, longitude))
            }

            OrderData(order, emptyList())
        }

        // Convert the internal order data to the module delegate's order
        return TicketsModuleDelegate.Order(
            presenter.getEventId(),
            presenter.getVenueId(),
            orderData.toOrderInfo(),
            orderData.toPresenceTickets()
        )
    }

    private fun setupModuleVisibilityAnalytics() {
        // Links the analytics handler to the external module container inside the scroll view; the
        // work runs in the view's lifecycle scope.
        ModuleAnalytics(
            analyticsHandler = UserAnalyticsDelegate.getHandler(),
            actionHandler = ModuleVisibilityActionHandler(),
            lifecycleScope = this.viewLifecycleOwner.lifecycleScope,
            scrollView = ticketsScreenBinding.ticketsScrollview,
            containerView = ticketsScreenBinding.ticketsTicketsExternalModuleContainer,
        ).invoke()
    }

    /**
     * Notify Activity to refresh ticket list after transfer initiate is successful and open
     * the SMS app to share the transfer URL
     */
    override fun onTransferInitiateResponse(
        transferTickets: ArrayList<TmxEventTicketsResponseBody.EventTicket>,
        transferResponse: TmxInitiateTransferResponseBody?
    ) {
        // A null response does nothing at all: no SMS, no refresh and no analytics.
        transferResponse?.also { response ->
            val phoneNumber = response.recipient?.phone

            // Start SMS transfer app if phone number is present
            if (response.transferType == TransferRecipientType.RECIPIENT_TYPE_SMS && phoneNumber != null) {
                // Targets the default SMS app when one is set; otherwise the chooser resolves any
                // app that handles smsto.
                val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
                val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
                defaultSmsPackage?.let {
                    sendIntent.setPackage(it)
                }

                // With a null note the body ends in a space, for example "<event name> <transfer
                // url> ".
                val smsBody = "${presenter.getEventName()} ${response.transferUrl} ${response.note ?: ""}"
                sendIntent.putExtra("sms_body", smsBody)
                sendIntent.putExtra(Intent.EXTRA_TEXT, smsBody)

                // Checking resolveActivity first keeps startActivity from throwing
                // ActivityNotFoundException when no app handles the intent.
                if (sendIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(sendIntent)
                } else {
                    Log.e(TAG, "Failed to launch SMS application: no Intent handler.")
                }
            }

            // Asks the activity to reload tickets and stay on the current page.
            requestTicketsCallback?.onTicketsChanged( ticketsViewPager.currentItem, true )

            sendTransferInitiateAnalyticEvent(transferTickets, activity)
        }
    }

    /**
     * Initiate transfer error.
     */
    override fun onTransferInitiateError(transferError: TmxTransferError) {
        Log.d(TAG, "onTransferInitiateError() called with: transferError = [$transferError]")

        // Only an invalid DVT starts the MFA recovery path; other errors are only logged.
        if (transferError == TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    override fun onTransferInitiateStarted(postBody: TmxInitiateTransferPostBody) {}

    override fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody,
        transferId: String
    ) {
        Log.d("Ticket", "onTransferCancelResponse")
        requestTicketsCallback?.onCancelTransferStarted(transferId)
    }

    override fun onTransferCancelError(statusCode: Int, error: String) {
        Log.d("Ticket", "onTransferCancelError")
        Log.d("Cancel Error", "status code: $statusCode error: $error")
        // Cancel failures also trigger a reload of the current page.
        requestTicketsCallback?.onTicketsChanged( ticketsViewPager.currentItem, true )
    }

    override fun onResaleDeleteStarted() {
        // The layout is set after show(), so it replaces the one ProgressDialog sets up on first
        // show; the transparent background leaves only the custom content visible.
        progressDialog.apply {
            show()
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
                setContentView(R.layout.tickets_progress_bar)
            }
        }
    }

    override fun onResaleDeleteSuccess(mPostingId: String) {
        progressDialog.dismiss()
        requestTicketsCallback?.onCancelPostingStarted(mPostingId)
    }

    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    override fun onTransferDismissed() {
        presenter.onTransferDismissed()
    }

    /**
     * The label appears only when face-to-face tickets are included. When both actions are off,
     * the combined message wins over the single ones; when both are on, or there are no such
     * tickets, the label is hidden.
     */
    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, isTransferEnabled: Boolean, isResaleEnabled: Boolean) {
        if (includeF2FTicket) {
            when {
                !isTransferEnabled && !isResaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_resale_label)
                }
                !isTransferEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_label)
                }
                !isResaleEnabled -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                    ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_resale_label)
                }
                else -> {
                    ticketsTransferResaleDisabledTextView.visibility = View.GONE
                }
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    override fun setTransferButtonProgress(inProgress: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(inProgress)
    }

    override fun setResaleButtonProgress(inProgress: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(inProgress)
    }

    override fun setResaleActionButtonProgress(inProgress: Boolean) {
        // Runs only after the more-options bar has set both views. Clearing the button text while
        // in progress leaves the progress bar visible without text over it.
        if (refundBarSellButton != null && sellActionProgressBar != null) {
            if (inProgress) {
                refundBarSellButton!!.setText("")
            } else {
                refundBarSellButton!!.setText(R.string.tickets_refund_action_sell_tickets)
            }
            sellActionProgressBar!!.visibility = if (inProgress) View.VISIBLE else View.GONE
        }
    }

    override fun updateExperienceActionSheet(canUpgrade: Boolean, canSitWithFriends: Boolean, canNotGoing: Boolean) {
        // Posted through the handler, so it runs on the thread the handler was created on and is
        // dropped when the view has been destroyed.
        handler?.let {
            it.post {
                upgradeTicketsButton.isEnabled = canUpgrade
                sitWithFriendsButton.isEnabled = canSitWithFriends
                notGoingButton.isEnabled = canNotGoing
            }
        }
    }

    override fun displayExperienceMenuItem(visible: Boolean) {
        handler?.let {
            it.post {
                // The menu item exists only after onCreateOptionsMenu, so earlier calls change
                // nothing.
                if (experienceButton != null) {
                    experienceButton!!.isVisible = visible
                }
            }
        }
    }

    override fun swapAdapterData(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        saleableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        ticketToSelect: TmxEventTicketsResponseBody.EventTicket?
    ) {
        // The saleable and transferable lists are stored first, so they are in place when the
        // adapter update uses the current page and the ticket to select.
        presenter.setSaleableTickets(saleableTickets)
        presenter.setTransferableTickets(transferableTickets)
        presenter.updateAdapter(tickets, ticketsViewPager.currentItem, ticketToSelect)
    }

    override fun setTicketsLoading(loading: Boolean) {
        presenter.setTicketsLoading(loading)
        // Loading state is given to both the presenter and the adapter.
        adapter.setTicketsLoading(loading, context)
    }

    override fun navigateTo(index: Int) {
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun setCurrentPageItem(position: Int) {
        // -1 means no position to select, so the pager and indicator are left alone.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.setSelection( position )
        }
    }

    override fun populateEventList(ticketsInfo: List<TmxEventTicketsResponseBody.EventTicket>) {
        // Sorted before display, so page indices refer to the sorted list.
        val sortedTickets = sort(ticketsInfo)
        adapter.swapData(sortedTickets)
        ticketsPageIndicator.setCount(sortedTickets.size)
        // INVISIBLE keeps the indicator's space with one page; with zero or several pages it stays
        // VISIBLE.
        ticketsPageIndicator.visibility = if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun setSendButtonState(isEnabled: Boolean) {
        (sendSellButtonsModule)?.setSendTicketsState(isEnabled)
        if (isEnabled) {
            // Runs a deep-linked transfer once sending becomes possible, then resets to view so it
            // does not run again.
            if (actionType == TicketsSDKSingleton.ActionType.transfer) {
                presenter.startTransfer()
                actionType = TicketsSDKSingleton.ActionType.view
            }
        }
        val isBannerDisplayed = (activity as? EventTicketsInterface)?.isAddToPhoneBannerDisplayed() ?: false
        handler?.let {
            // A tooltip is scheduled only when sending is on, there are several tickets, it has
            // not been shown, and no add-to-phone banner is up. Earlier messages are removed first
            // so only one is pending; it fires after 300 ms. Any other state cancels a pending
            // one.
            if (isEnabled && adapter.count > 1 && !isSendPopupShown && !isBannerDisplayed) {
                it.removeMessages(SHOW_SEND_POPUP)
                val message = Message.obtain(handler, SHOW_SEND_POPUP)
                it.sendMessageDelayed(message, SHOW_POPUP_THRESHOLD.toLong())
            } else {
                it.removeMessages(SHOW_SEND_POPUP)
            }
        }
    }

    override fun setSellButtonState(isEnabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(isEnabled)
        if (isEnabled) {
            // Same one-time deep-link pattern as transfer, starting resale when selling becomes
            // possible.
            if (actionType == TicketsSDKSingleton.ActionType.sell) {
                presenter.startResale()
                actionType = TicketsSDKSingleton.ActionType.view
            }
        }
    }

    override fun setupSeekgeekSellButton(seekgeekUrl: String) {
        // Opens the URL in SimpleWebView through the result launcher, so closing it refreshes the
        // tickets.
        sendSellButtonsModule?.setupSellForSeatgeek {
            val intent = Intent(context, SimpleWebView::class.java)
            intent.putExtra("simple_webView_URL", seekgeekUrl)
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun setExperienceButtonState(isEnabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(isEnabled)
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun setMoreOptionsButtonState(isEnabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(isEnabled)
    }

    override fun showTicketActions(ticketActions: List<TmxEventTicketsResponseBody.TicketAction>) {
        // Without a dynamic-actions layout, meaning the more-options bar has never been shown,
        // nothing is rendered.
        dynamicActionsLayout?.let { dynamicActionsLayout ->
            dynamicActionsLayout.removeAllViews()
            for (action in ticketActions) {
                val btn = layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
                btn.text = action.buttonLabel
                // Each button stores its action in its tag and passes the same action to the
                // presenter when tapped.
                btn.tag = action
                btn.setOnClickListener { presenter.onDynamicActionTapped(action) }
                dynamicActionsLayout.addView(btn)
            }
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun showExperienceButtonBar() {
        // A view can have only one parent, so the root is detached from the previous dialog before
        // a new AlertDialog is built around it.
        val view = experienceEventsActionButtonsBinding.root
        (view.parent as? ViewGroup)?.removeView(view)
        experienceAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle).setView(view).create()
        experienceAlertDialog?.show()
        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { hideExperienceButtonBar() }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    /**
     * Each call builds a new dialog around the reused refund layout after detaching it from any
     * earlier parent. It then wires the sell button, enabled only when there are saleable tickets,
     * and records the views later progress and action calls need.
     */
    override fun showMoreOptionsButtonBar() {
        val refundBarView = refundActionButtonsBinding.root
        (refundBarView.parent as? ViewGroup)?.removeView(refundBarView)
        refundAlertDialog = AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle).setView(refundBarView).create()
        refundAlertDialog?.show()

        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener { presenter.startResale() }
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()
        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
        // Called last, after dynamicActionsLayout is set, so any ticket actions the presenter
        // pushes for the current page have a layout to go into.
        presenter.onPageChanged(ticketsViewPager.currentItem)
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun showHealthCheckDialog(healthCheck: TmxEventListResponseBody.HealthCheck) {
        DialogUtils.showHealthCheckDialog(
            requireContext(),
            healthCheck
        ) { dialog: Dialog, which: Int ->
            val learnMoreUrl = healthCheck.mLearnMoreUrl
            // Button 0 with a learn-more URL opens it in an external browser. Any other button, or
            // button 0 with an empty URL, dismisses the dialog and counts as "got it".
            if (which == 0 && !learnMoreUrl.isNullOrEmpty()) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, learnMoreUrl)
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName
                    )
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName
                    )
                )
            }
        }
        // Sent when the dialog is shown, separate from the button analytics.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName
            )
        )
    }

    override fun displayHealthCheckRow(display: Boolean, healthCheck: TmxEventListResponseBody.HealthCheck?) {
        if (!display) {
            healthCheckRow.root.visibility = View.GONE
        } else {
            healthCheckRow.root.visibility = View.VISIBLE
            healthCheck?.also { healthCheckData ->
                if (!healthCheckData.mSummary.isNullOrEmpty()) {
                    healthCheckRow.healthCheckRequired.text = healthCheck.mSummary
                }
                if (!healthCheckData.mSmallIcon.isNullOrEmpty()) {
                    Picasso.get().load(healthCheckData.mSmallIcon)
                        .error(R.drawable.health_check_small)
                        .into(healthCheckRow.redCross)
                }
            }
        }
    }

    override fun barcodeSelected(position: Int, isForFilteredTicket: Boolean) {
        val storage = TmxListDataStorage(context, TmxEventTicketsResponseBody.EventTicket::class.java)
        val eventTickets = presenter.getAllTickets()
        // The ticket list goes through a serialized file, and only the file name goes in the
        // intent. If writing fails, the barcode screen is not opened.
        if (!storage.storeLatestDataToLocalFile(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")) {
            Log.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
            return
        }
        val intent = Intent(context, TmxTicketAccessPagerView::class.java)
        intent.putExtra("ticket_position", position)
        intent.putExtra("filter_for_superbowl_only", isForFilteredTicket)
        intent.putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        // Started from the activity with request code 2001, so the result goes to the activity,
        // not to this fragment's launchers.
        activity?.startActivityForResult(intent, 2001)
    }

    override fun displayPopup() {
        val sendSellButtonsModule = sendSellButtonsModule ?: return
        val sendTicketsButton = sendSellButtonsModule.getSendTicketsButton()
        // Marked shown in memory and in the preference, so neither this session nor later ones
        // schedule it again.
        isSendPopupShown = true

        CommonUtils.savePreference(
            requireActivity(),
            "psdk_shared_transfer_popup_need_to_show", false
        )
        popupWindow.isOutsideTouchable = false
        popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
        popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }

        val location = IntArray(SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_SIZE)
        // Fills location with the send button's screen x at index 0 and y at index 1, and the
        // rectangle adds the button's size.
        sendSellButtonsModule.getSendBtnLocationOnScreen(location)
        val sendBtnLocationRect = Rect(
            location[SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_X_INDEX],
            location[SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_Y_INDEX],
            location[SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_X_INDEX] + sendTicketsButton.width,
            location[SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_Y_INDEX] + sendTicketsButton.height
        )

        val xOffset = sendTicketsButton.x.toInt() + sendTicketsButton.paddingLeft + DeviceDimensionHelper.convertDpToPixel(
            POPUP_WINDOW_POSITION_X_OFFSET,
            context
        ).toInt()
        // Places the popup above the button. For top 1500, height 120, padding 10 and 10, and 4dp
        // = 8px, the y offset is 1500 - (120 + 10 + 10 + 8) = 1352.
        val yOffset: Int = (sendBtnLocationRect.top
            - (sendBtnLocationRect.height() + (sendTicketsButton.paddingBottom
            + sendTicketsButton.paddingTop
            + DeviceDimensionHelper.convertDpToPixel(POPUP_WINDOW_POSITION_Y_OFFSET, context).toInt())))

        popupWindow.contentView = popupWindowBinding.root
        popupWindow.showAtLocation(sendTicketsButton, Gravity.NO_GRAVITY, xOffset, yOffset)
        // Both texts are announced so screen-reader users hear the tooltip, which does not take
        // accessibility focus.
        popupWindowBinding.ticketsTvPopupTitle.also {
            it.announceForAccessibility(it.text)
        }
        popupWindowBinding.ticketsTvPopupDescription.also {
            it.announceForAccessibility(it.text)
        }
    }

    override fun sendTickets() {
        val transferableTickets = presenter.getTransferableTickets()
        // A null or empty transferable list opens nothing.
        if (transferableTickets.isNullOrEmpty()) {
            return
        }
        val args = Bundle()
        // The tickets are written to a file, and the transfer dialog gets only the file name in
        // its arguments; on a write failure it is not shown.
        val storeResult = PresenceSdkFileUtils.storeTicketList(
            context,
            presenter.getTransferableTickets(),
            "presence_sdk_tickets_store_for_send_flow.ser"
        )
        if (storeResult) {
            args.putString("event_tickets", "presence_sdk_tickets_store_for_send_flow.ser")
            val dialog = TmxTransferDialogView.getInstance(args)
            dialog.show(childFragmentManager, dialog.tag)
        } else {
            Log.e(TAG, "Failed to pass transferable tickets to transfer flow.")
        }
    }

    override fun displayMfaForTransfer() {
        launchMFAIntent(transferMFALauncher)
    }

    private fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        // Runs only when an authentication object exists. User info is refreshed before the member
        // id is read, and the builder may return no intent, in which case nothing launches.
        TicketsSDKSingleton.getTMAuthentication()?.let {
            UserInfoManager.getInstance(requireActivity()).updateUserInfo(it)
            val memberId = UserInfoManager.getInstance(requireContext()).getMemberId()
            val intent = MFAIntentBuilder(requireActivity(), memberId).build()
            intent?.let { mfaIntent ->
                launcher.launch(mfaIntent)
            }
        }
    }

    override fun showError(error: String) {
        Log.e(TAG, "Experience event info ERROR comes: $error")
    }

    override fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?, context: Context?) {
        val transferredTicketsIntent = Intent()
        val dataBundle = Bundle()
        // Event fields and the serialized ticket come from the first selected ticket only; for a
        // null or empty list the bundle stays empty but the event is still sent.
        if (!mSelectedTickets.isNullOrEmpty()) {
            dataBundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, mSelectedTickets.first().mEventId)
            dataBundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, mSelectedTickets.first().mEventName)
            dataBundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, mSelectedTickets.first().mEventDescription)
            dataBundle.putFloat(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                mSelectedTickets.first().ticketPrice
            )
            dataBundle.putSerializable(
                UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName,
                mSelectedTickets.first()
            )
        }
        transferredTicketsIntent.putExtras(dataBundle)
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                dataBundle
            )
        )
        // The proxy tracks the selected count, with 0 for a null list, and only when the passed
        // context has an application context.
        if (context?.applicationContext != null) {
            TmxProxyAnalyticsApi.getInstance(getContext()).trackTransferInit(mSelectedTickets?.size ?: 0)
        }
    }

    override fun displayTransferResaleDisabledPopup(canTransferTickets: Boolean, canResellTickets: Boolean) {
        val dialog = AuroraDialog(requireContext())

        // The disclaimer is turned on only when transfer alone is blocked. With both actions
        // allowed, title and message are null and no dialog is shown.
        val (title, message) = when {
            !canTransferTickets && !canResellTickets -> {
                getString(R.string.tickets_tickets_cannot_transfer_resale_title) to
                        getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            }
            !canTransferTickets -> {
                dialog.showDisclaimer = true
                getString(R.string.tickets_tickets_cannot_transfer_title) to
                        getString(R.string.tickets_tickets_cannot_transfer_message)
            }
            !canResellTickets -> {
                getString(R.string.tickets_tickets_cannot_resale_title) to
                        getString(R.string.tickets_tickets_cannot_resale_message)
            }
            else -> {
                null to null
            }
        }

        if (title != null && message != null) {
            dialog.setTitle(title)
            // The message is parsed as HTML, so markup in the string resource is rendered.
            dialog.setText(Html.fromHtml(message))
            dialog.addButton(
                requireContext().resources.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
                AuroraDialog.ButtonStyle.COLOR
            )
            dialog.show()
        }
    }

    override fun displaySeriesDialog() {
        val seriesDialog = TmxSeriesSaleDialog.newInstance()
        // Confirming the series notice tells the presenter to continue the transfer.
        seriesDialog.setListener { presenter.onTransferForSeriesOkay() }
        seriesDialog.show(childFragmentManager, seriesDialog.tag)
    }

    override fun launchResaleWebView(eventId: String, eventSource: EventSource) {
        // Builds and runs the US resale flow with the orders, config, web locale and event id;
        // results come back through intentActivityResultLauncher.
        ResellUSModuleManager(
            requireContext(),
            childFragmentManager,
            presenter.getOrderDataList(),
            ConfigManager.getInstance(context),
            LocaleHelper.getLocaleForWeb(context),
            eventId,
            intentActivityResultLauncher,
            eventSource
        ).invoke()
    }

    override fun displayTicketActionActivity(url: String) {
        startActivity(requireContext().openWebUriWebView(url))
    }

    override fun userDidPressActionButton(buttonTitle: String, callbackValue: String) {
        TicketsSDKSingleton.getModuleDelegate()
            ?.userDidPressActionButton(buttonTitle, callbackValue, presenter.getPresenceEventOrder())
    }

    override fun startNAMTransfer(eventId: String?, eventSource: EventSource) {
        val sendSellButtonsModule = sendSellButtonsModule
        // Nothing starts without an event id and a send/sell module; the module builds the intent
        // and the launcher refreshes tickets on return.
        if (eventId == null || sendSellButtonsModule == null)
            return

        val namWebPageSettings = NAMWebPageSettings(requireContext(), eventSource)
        val handler = TransferSellNAMHandler(namWebPageSettings)
        intentActivityResultLauncher.launch(sendSellButtonsModule.startTransfer(eventId, handler))
    }

    override fun startNAMResale(eventId: String?, eventSource: EventSource) {
        val sendSellButtonsModule = sendSellButtonsModule
        if (eventId == null || sendSellButtonsModule == null)
            return

        val namWebPageSettings = NAMWebPageSettings(requireContext(), eventSource)
        val handler = TransferSellNAMHandler(namWebPageSettings)
        intentActivityResultLauncher.launch(sendSellButtonsModule.startResale(eventId, handler))
    }

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        this.smsData = smsData
        // If the permission is already granted, the contract reports true without a prompt and the
        // stored message is sent right away.
        requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    override fun setTicketCardHeight(cardHeight: Float) {
        // Height is the screen height minus the card height in dp. For 2400px and 300dp at density
        // 3, that is 2400 - 900 = 1500px.
        ticketsViewPager.layoutParams = ticketsViewPager.layoutParams.apply {
            val screenHeight = resources.displayMetrics.heightPixels
            height = (screenHeight - requireContext().dpToPx(cardHeight)).roundToInt()
        }
    }

    internal val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Both OK and CANCELED refresh the tickets, so backing out of a flow still reloads them;
        // other result codes are ignored.
        return@registerForActivityResult when (it.resultCode) {
            Activity.RESULT_OK, Activity.RESULT_CANCELED -> {
                presenter.handleRefreshTicketsView()
            }
            else -> {
                // No other result yet
            }
        }
    }

    private val transferMFALauncher = MFAActivityResultLauncher(
        this,
        { dvt ->
            if (dvt.isEmpty()) {
                presenter.onMfaForTransferError(MFAErrorType.Generic)
            } else {
                presenter.onMfaForTransferSuccess()
            }
        },
        { mFAError ->
            presenter.onMfaForTransferError(mFAError)
        })

    private fun sendSMS() {
        // Does nothing when no message has been stored.
        smsData?.also { smsData ->
            val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
            val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${smsData.phoneNumber}"))
            defaultSmsPackage?.let {
                sendIntent.setPackage(it)
            }

            sendIntent.putExtra("sms_body", smsData.message)
            // The activity is checked before requireActivity, which would throw when detached.
            if (activity == null) {
                Log.e(TAG, "Launching SMS app, but activity is null")
            } else if (sendIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(sendIntent)
            } else {
                Log.e(TAG, "Failed to launch SMS application: no Intent handler.")
            }
        }
    }

    /**
     * Callbacks the hosting activity must implement to reload tickets, keep the page, and follow
     * cancelled transfers or postings.
     */
    interface RequestTickets {
        fun onTicketsChanged(currentPage: Int, hasLoaded: Boolean)

        fun onCancelTransferStarted(transferId: String)

        fun onCancelPostingStarted(posting: String)

        fun refreshTicketsView()
    }

    private fun showRequestPermissionRationale() {
        // The snackbar shows only when the system says a rationale is due; after a permanent
        // denial nothing appears. Its action asks for the permission again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.SEND_SMS)) {
            view?.also {
                Snackbar.make(
                    it, R.string.request_permission_sms, Snackbar.LENGTH_LONG)
                    .setAction(R.string.tickets_okay) {
                        requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
                    }.show()
            }
        }
    }

    companion object {
        private const val TAG = "TmxTicketsPagerView"
        const val PAGE_POSITION = "page_position"
        const val PEEK_HEIGHT = 24f
        const val OTHER_VIEWS_HEIGHT = 224f
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24f
        const val MANAGE_TICKET_VIEW_HEIGHT = 36f
        const val HEALTH_VIEW_HEIGHT = 24f
        private const val SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_SIZE = 2
        private const val SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_X_INDEX = 0
        private const val SEND_AND_SELL_BUTTONS_MODULE_LOCATION_ARRAY_Y_INDEX = 1
        private const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        private const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f
        private const val SHOW_SEND_POPUP = 1
        private const val SHOW_POPUP_THRESHOLD = 300
        private const val PAGER_VIEW_PAGE_MARGIN = 8f

        /**
         * Holds the fragment weakly, so a queued message does not keep a destroyed fragment alive.
         * The tooltip is posted to the send button, so it runs from the button's queue, and only
         * if the button exists.
         */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView>) : Handler() {
            override fun handleMessage(msg: Message) {
                val currentFragment = mFragmentReference.get()
                if (msg.what == SHOW_SEND_POPUP && currentFragment != null) {
                    currentFragment.sendSellButtonsModule?.getSendTicketsButton()
                        ?.post {
                            currentFragment.displayPopup()
                        }
                }
            }
        }

        /**
         * Sets the arguments before the fragment is attached, which onCreate and the lazy
         * presenter need.
         */
        fun newInstance(args: Bundle): TmxTicketsPagerView {
            val pagerFragment = TmxTicketsPagerView()
            pagerFragment.setHasOptionsMenu(true)
            pagerFragment.arguments = args
            return pagerFragment
        }
    }
}
