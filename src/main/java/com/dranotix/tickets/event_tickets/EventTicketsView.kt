/*
 * Runs one event's ticket screen. onCreate reads the event and fills the header, then loadTickets
 * fetches in the lifecycle scope. A success stores the tickets, updates or creates the pager
 * fragment and broadcasts the changed event; a failure shows a toast and makes sure a pager
 * exists. Every pager callback, and a successful barcode result, calls loadTickets again.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The screen of one event's tickets, opened from the events list with the event under
 * `selected_event`: the event's name, date and venue over the tickets pager
 * (`tickets_cl_activity_tickets_root`). It fetches the event's tickets from the backend of the
 * event's source, hands them to the pager, keeps them for the pager and the events list, and tells
 * the events list that the event changed.
 */
class EventTicketsView : AppCompatActivity(), EventTicketsInterface, TmxTicketsPagerView.RequestTickets {

    /**
     * Set once in onCreate; when it is null, no load ever starts and the reload callbacks do
     * nothing.
     */
    private var event: TmxEventListModel.EventInfo? = null
    /**
     * Read fresh on each access, so after addPager replaces the fragment the next read sees the
     * new pager; before the first addPager it is null.
     */
    private val pager: TmxTicketsPagerView?
        get() = supportFragmentManager.findFragmentById(R.id.tickets_cl_activity_tickets_root) as? TmxTicketsPagerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tickets_activity_event_tickets)
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<TmxEventListModel.EventInfo>(EXTRA_SELECTED_EVENT)
        this.event = event
        title = event?.mEventName
        findViewById<TextView>(R.id.tickets_tv_event_title).text = event?.mEventName
        val date = DateUtil.getFormattedDate(this, event?.mEventDate)
        // Empty parts are dropped before joining, so an empty date with the venue "Arena" gives
        // "Arena", and both parts give "date · venue" with no stray separator.
        findViewById<TextView>(R.id.tickets_tv_event_date).text =
            listOf(date, event?.mEventVenue.orEmpty()).filter { it.isNotEmpty() }.joinToString(" · ")
        event?.let { loadTickets(it) }
    }

    /**
     * The pager starts with the tickets it is given in files (`event_tickets`,
     * `resellable_tickets`, `transferrable_tickets`), so its buttons follow them from the start.
     */
    private fun addPager(event: TmxEventListModel.EventInfo, response: TicketsFetcher.Response?) {
        val args = Bundle().apply {
            putParcelable(EXTRA_SELECTED_EVENT, event)
            putBoolean(EXTRA_IS_SERIES_CHILD, false)
            intent.getStringExtra(EXTRA_ACTION_TYPE)?.let { putString(EXTRA_ACTION_TYPE, it) }
            // With no response (the failure path) the pager gets no ticket files. Otherwise
            // showTickets wrote the main list under TICKETS_FILE_NAME before this call, and the
            // resale and transfer lists are written here.
            response?.let {
                putString(EXTRA_EVENT_TICKETS, TICKETS_FILE_NAME)
                putString(EXTRA_RESELLABLE_TICKETS, storeTickets(it.resealableTickets, RESELLABLE_FILE_NAME))
                putString(EXTRA_TRANSFERRABLE_TICKETS, storeTickets(it.transferableTickets, TRANSFERRABLE_FILE_NAME))
                it.ticketToSelect?.let { ticket -> putSerializable(EXTRA_TICKET_TO_SELECT, ticket) }
            }
        }
        // commitNow adds the fragment at once, so the pager getter finds it when loadTickets
        // clears the loading state right after.
        supportFragmentManager.beginTransaction()
            .replace(R.id.tickets_cl_activity_tickets_root, TmxTicketsPagerView.newInstance(args))
            .commitNow()
    }

    private fun storeTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>?, fileName: String): String {
        // A null list is passed as empty, and the name is returned so it can be put in the bundle
        // in the same expression.
        PresenceSdkFileUtils.storeTicketList(this, tickets.orEmpty(), fileName)
        return fileName
    }

    /**
     * Fetches the tickets and hands them to the pager. Without the backend the tickets stored last
     * time are shown; with none stored, the failure is reported and the pager stays empty.
     */
    private fun loadTickets(event: TmxEventListModel.EventInfo) {
        // The block runs only while the activity is at least started. Each call starts a new
        // fetch, so several reloads can run side by side.
        lifecycleScope.launchWhenStarted {
            // On the first load there is no pager yet, so this call is skipped and only the final
            // call reaches the pager that showTickets or the failure path added.
            pager?.setTicketsLoading(true)
            val fetcher = TicketsFetcher.Factory(ConfigManager.getInstance(this@EventTicketsView))
                .create(event, retrofit(), this@EventTicketsView, DateUtil.getFormattedDate(this@EventTicketsView, event.mEventDate))
            when (val result = fetcher.fetchTickets(event, NfcAdapter.getDefaultAdapter(this@EventTicketsView) != null)) {
                is Either.Right -> showTickets(event, result.value)
                is Either.Left -> {
                    Log.e(TAG, "Tickets of ${event.mEventId} not available: ${result.value}")
                    // The message depends on connectivity: the generic error when the device is
                    // connected, the offline one otherwise.
                    TmxToast.showLong(this@EventTicketsView, if (TmxNetworkUtil.isDeviceConnected) R.string.tickets_tmx_error_view_generic_error else R.string.tickets_tmx_error_view_offline_error)
                    // On a later failure, the existing pager and its tickets stay as they were.
                    if (pager == null) addPager(event, null)
                }
            }
            pager?.setTicketsLoading(false)
        }
    }

    private fun showTickets(event: TmxEventListModel.EventInfo, response: TicketsFetcher.Response) {
        // A null list counts as empty, so mTicketCount becomes 0 and an empty list is stored.
        val tickets = response.ticketInfoList.orEmpty()
        TmxListDataStorage(this, TmxEventTicketsResponseBody.EventTicket::class.java)
            .storeLatestDataToLocalFile(tickets, TICKETS_FILE_NAME)
        // When no pager is attached yet, the Elvis operator falls through to addPager, which
        // builds one from the same response.
        pager?.swapAdapterData(
            tickets,
            response.resealableTickets.orEmpty(),
            response.transferableTickets.orEmpty(),
            response.ticketToSelect
        ) ?: addPager(event, response)
        // Set before broadcasting so that the event sent to the list carries the new count.
        event.mTicketCount = tickets.size
        val broadcasts = LocalBroadcastManager.getInstance(this)
        broadcasts.sendBroadcast(Intent(UPDATE_EVENT_BROADCAST).putExtra(EXTRA_SELECTED_EVENT, event))
        // Carries the file name rather than the list, and is sent only after the file was written
        // above.
        broadcasts.sendBroadcast(Intent(UPDATE_ALLEVENTS_BROADCAST).putExtra(EXTRA_EVENT_TICKETS, TICKETS_FILE_NAME))
    }

    /** The ticket backend's services, with the member's tokens of each backend. */
    private fun retrofit(): Retrofit {
        // A new client is built on each load. The API key is read once here, while tokens are read
        // inside the interceptor on every request.
        val tokenManager = TokenManager.getInstance(this)
        val apiKey = ConfigManager.getInstance(this).consumerApiKey
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header(TmxNetworkRequest.TMX_HEADER_API_KEY, apiKey)
            // A token header is added only for backends with a non-empty token, so a member signed
            // in to one backend sends just that backend's header.
            TOKEN_HEADERS.forEach { (backend, header) ->
                tokenManager.getAccessToken(backend)?.takeIf { it.isNotEmpty() }?.let { request.header(header, it) }
            }
            chain.proceed(request.build())
        }.build()
        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // one.
        return Retrofit.Builder()
            .baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Every pager callback reloads the whole event, whatever page or posting it names.
     */
    override fun onTicketsChanged(currentPage: Int, hasLoaded: Boolean) {
        event?.let { loadTickets(it) }
    }

    override fun onCancelTransferStarted(transferId: String) {
        event?.let { loadTickets(it) }
    }

    override fun onCancelPostingStarted(posting: String) {
        event?.let { loadTickets(it) }
    }

    override fun refreshTicketsView() {
        event?.let { loadTickets(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful barcode request reloads; other requests and cancelled results change
        // nothing.
        if (requestCode == BARCODE_REQUEST_CODE && resultCode == RESULT_OK) {
            refreshTicketsView()
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean = false

    /** The height the soft keyboard takes from the window now (0 while it is hidden). */
    override fun calcSoftKeyboardSize(): Int {
        val root = window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        // For example, a 2000 px decor view with a visible bottom of 1200 gives 800, and a bottom
        // at or below the height gives 0.
        return (root.height - visible.bottom).coerceAtLeast(0)
    }

    companion object {
        private const val TAG = "EventTicketsView"
        const val EXTRA_SELECTED_EVENT = "selected_event"
        private const val EXTRA_IS_SERIES_CHILD = "is_series_child"
        private const val EXTRA_ACTION_TYPE = "JUMPTOEVENT_action_type"
        private const val EXTRA_EVENT_TICKETS = "event_tickets"
        private const val EXTRA_RESELLABLE_TICKETS = "resellable_tickets"
        private const val EXTRA_TRANSFERRABLE_TICKETS = "transferrable_tickets"
        private const val EXTRA_TICKET_TO_SELECT = "ticket_to_select"
        private const val RESELLABLE_FILE_NAME = "presence_sdk_resellable_tickets.ser"
        private const val TRANSFERRABLE_FILE_NAME = "presence_sdk_transferrable_tickets.ser"
        const val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"
        const val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"
        const val TICKETS_FILE_NAME = "presence_sdk_event_tickets.ser"
        private const val BARCODE_REQUEST_CODE = 2001
        /**
         * Each backend paired with the header that carries its access token.
         */
        private val TOKEN_HEADERS = listOf(
            TMLoginApi.BackendName.HOST to "Access-Token-Host",
            TMLoginApi.BackendName.ARCHTICS to "Access-Token-Archtics",
            TMLoginApi.BackendName.MICROFLEX to "Access-Token-Mfx"
        )
    }
}
