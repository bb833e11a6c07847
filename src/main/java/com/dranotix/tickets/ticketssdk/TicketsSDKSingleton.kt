/*
 * Process-wide SDK hub. init stores the application context, and getDetails and logout call init
 * themselves, so both work before the host does. getDetails reads tokens from TokenManager, calls
 * the member endpoint, stores the body in UserInfoManager and notifies TmxLoginNotifier. logout
 * removes the tokens and session ids from the auth preferences, wipes member data and the cached
 * event list, then notifies listeners. The host's delegates and its help and logout-menu settings
 * are kept here as plain fields.
 */
package com.dranotix.tickets.ticketssdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMLoginActivity
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.TicketsOrderDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.event_tickets.modules.InvitesBusManagerImpl
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TmxLoginNotifier
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.AUTH_TOKENS_FILE
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.tokenKey
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.UnauthorizedException
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * The tickets SDK's entry: its context, the state buses, the delegates the host set, the member's
 * details and sign-in / sign-out.
 */
object TicketsSDKSingleton {
    private const val TAG = "TicketsSDKSingleton"
    /**
     * Appended to the base URL and config URL constants to form the member endpoint.
     */
    private const val MEMBER_PATH = "/member.json"
    /**
     * Keys in the auth tokens preferences file; getTMAuthentication reads them and logout removes
     * them.
     */
    private const val SESSION_SID_KEY = "session_sid"
    private const val SESSION_BID_KEY = "session_bid"

    enum class ActionType { transfer, sell, view }

    enum class WebEnvironment { Production, PreProduction, Staging }

    enum class HostEnvironment { US, CA, UK, IE, AU, NZ, MX }

    /** The sign-in session ids some backends want with every request. */
    data class TMAuthentication(val sid: String?, val bid: String?)

    /**
     * Holds only the application context, because init converts whatever it is given; null until
     * the first init.
     */
    @SuppressLint("StaticFieldLeak")
    internal var context: Context? = null
        private set

    /**
     * Created with the object and kept for the whole process; logout resets the event list bus
     * through its implementation class.
     */
    val eventListBusManager: EventListBusManager = EventListBusManagerImpl()
    val invitesBusManager: InvitesBusManager = InvitesBusManagerImpl()

    var orderDelegate: TicketsOrderDelegate? = null

    /**
     * The property's JVM getter is already named getOrderDelegate, so this function needs another
     * JVM name to avoid a signature clash.
     */
    @JvmName("orderDelegateOrNull")
    fun getOrderDelegate(): TicketsOrderDelegate? = orderDelegate

    private var moduleDelegate: com.dranotix.tickets.TicketsModuleDelegate? = null
    /**
     * Help is offered until the host sets this to false.
     */
    private var canShowHelp = true

    /** The host app's extra modules under the tickets (none unless it sets one). */
    fun getModuleDelegate(): com.dranotix.tickets.TicketsModuleDelegate? = moduleDelegate

    fun setModuleDelegate(delegate: com.dranotix.tickets.TicketsModuleDelegate?) {
        moduleDelegate = delegate
    }

    /** Whether the tickets screen offers its help item (when the app can show help). */
    fun getCanShowHelp(): Boolean = canShowHelp

    fun setCanShowHelp(canShow: Boolean) {
        canShowHelp = canShow
    }

    private var logoutMenuItemCallback: (() -> Unit)? = null
    /**
     * Host token last announced to login listeners. announceLoginIfNew compares against it so each
     * new token is announced once, and logout clears it.
     */
    private var announcedToken: String? = null
    /**
     * Held weakly, so the pending marker does not keep the caller alive; once the context is
     * collected, isLoginPending returns false.
     */
    private var loginPendingFor: WeakReference<Context>? = null

    /** Keeps the application context; a new one also remembers the token already stored. */
    @JvmStatic
    fun init(context: Context) {
        // Compared by identity, so repeat calls with the same application do nothing. Recording
        // the stored host token here stops getDetails from announcing a token that already existed
        // at startup as a new login.
        if (this.context !== context.applicationContext) {
            this.context = context.applicationContext
            TMTicketsNetworkConnectivity.init(context)
            announcedToken = TokenManager.getInstance(context).getAccessToken(BackendName.HOST)
        }
    }

    fun getLogoutMenuItemCallback(): (() -> Unit)? = logoutMenuItemCallback

    /** With a callback the events screen offers a logout menu item, which ends in [callback]. */
    fun setLogoutMenuItemCallback(callback: (() -> Unit)?) {
        logoutMenuItemCallback = callback
    }

    fun getTMAuthentication(): TMAuthentication? {
        val prefs = context?.getSharedPreferences(AUTH_TOKENS_FILE, Context.MODE_PRIVATE) ?: return null
        val sid = prefs.getString(SESSION_SID_KEY, null)
        val bid = prefs.getString(SESSION_BID_KEY, null)
        // Null only when both ids are missing or before init. With only one id stored, the other
        // field is null: sid "s1" and no bid give TMAuthentication("s1", null).
        return if (sid == null && bid == null) null else TMAuthentication(sid, bid)
    }

    /** The sign-in screen of the authentication service. */
    fun getLoginIntent(context: Context): Intent? {
        // Records the caller so isLoginPending can tell whether this context started a sign-in; a
        // getDetails call that finds a token clears it.
        loginPendingFor = WeakReference(context)
        return Intent(context, TMLoginActivity::class.java)
    }

    /** Whether a sign-in was opened from [context] and has not come back yet. */
    fun isLoginPending(context: Context): Boolean = loginPendingFor?.get() === context

    fun clearLoginPending() {
        loginPendingFor = null
    }

    /**
     * Reads the member from the backend (the stored details when it can't be reached).
     *
     * @throws UnauthorizedException when no backend has a token or the backend refuses it
     */
    @Throws(UnauthorizedException::class)
    fun getDetails(context: Context): TMMemberInfo? {
        // Blocking: it waits for the network call on a worker thread, up to the connect and read
        // timeouts.
        init(context)
        val tokenManager = TokenManager.getInstance(context)
        val hostToken = tokenManager.getAccessToken(BackendName.HOST)
        val archticsToken = tokenManager.getAccessToken(BackendName.ARCHTICS)
        // Throws before any network work when neither HOST nor ARCHTICS has a token; MICROFLEX or
        // SPORTXR tokens alone do not count.
        if (hostToken.isEmpty() && archticsToken.isEmpty()) {
            throw UnauthorizedException("Not signed in")
        }
        clearLoginPending()
        // Only the host token is announced, and only when it differs from the last one announced.
        announceLoginIfNew(hostToken)
        // The API key is always sent, while each backend's token header is added only when that
        // token is non-empty.
        val headers = mutableMapOf(TmxNetworkRequest.TMX_HEADER_API_KEY to ConfigManager.getInstance(context).consumerApiKey)
        if (hostToken.isNotEmpty()) headers[TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_HOST_KEY] = hostToken
        if (archticsToken.isNotEmpty()) headers[TmxNetworkRequest.TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] = archticsToken
        val (code, body) = get(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + MEMBER_PATH, headers)
        // Only a 401 throws here. Any other failure, including -1 for an unreachable server, falls
        // through to the stored details.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw UnauthorizedException("Session expired")
        }
        val userInfoManager = UserInfoManager.getInstance(context)
        // Listeners hear of a member update only when a 200 body parses and is stored. HOST is
        // reported when a host token exists, otherwise ARCHTICS.
        if (code == HttpURLConnection.HTTP_OK && body != null && userInfoManager.storeMemberInfo(body)) {
            val backend = if (hostToken.isNotEmpty()) BackendName.HOST else BackendName.ARCHTICS
            TmxLoginNotifier.getInstance().notifyMemberUpdated(backend, userInfoManager.getMemberInfoFromStorage(backend))
        }
        val host = userInfoManager.getMemberInfoFromStorage(BackendName.HOST)
        val archtics = userInfoManager.archticsMember
        // Returns null when storage holds neither a host member nor an Archtics member with a
        // local id, for example after a failed first call.
        if (host == null && (archtics == null || archtics.mArchticsLocalId.isNullOrEmpty())) return null
        // Host values are preferred for email and first name, falling back to Archtics ones; the
        // Archtics part is present only with a non-empty local id.
        return TMMemberInfo(
            userInfoManager.memberId,
            host?.email ?: archtics?.mEmail,
            host?.firstName ?: archtics?.mFirstName,
            archtics?.takeIf { !it.mArchticsLocalId.isNullOrEmpty() }
                ?.let { TMMemberInfo.ArchticsMember(it.mArchticsLocalId, it.mIsTouAcceptanceRequired) }
        )
    }

    private fun announceLoginIfNew(hostToken: String) {
        // An empty token, or the token init recorded at startup, sends nothing. A token from a
        // fresh sign-in sends one onLoginSuccessful for HOST.
        if (hostToken.isNotEmpty() && hostToken != announcedToken) {
            announcedToken = hostToken
            TmxLoginNotifier.getInstance().notifyLoginSuccessful(BackendName.HOST, hostToken)
        }
    }

    /**
     * Signs out of every backend: drops the tokens, the member and the cached lists, runs
     * [onLoggedOut], then tells the login listeners.
     */
    @JvmStatic
    @JvmOverloads
    fun logout(context: Context, onLoggedOut: (() -> Unit)? = null) {
        init(context)
        val tokenManager = TokenManager.getInstance(context)
        // Taken before the tokens are removed, so listeners get a logout for each backend that was
        // signed in.
        val loggedIn = BackendName.values().filter { tokenManager.getAccessToken(it).isNotEmpty() }
        // Removes the four backends' token keys and both session ids from the auth preferences,
        // keeping any other keys; apply writes the change asynchronously.
        context.getSharedPreferences(AUTH_TOKENS_FILE, Context.MODE_PRIVATE).edit()
            .remove(AuthSource.HOST.tokenKey()).remove(AuthSource.ARCHTICS.tokenKey())
            .remove(AuthSource.MFX.tokenKey()).remove(AuthSource.SPORTXR.tokenKey())
            .remove(SESSION_SID_KEY).remove(SESSION_BID_KEY).apply()
        UserInfoManager.getInstance(context).clearMemberInfo()
        // Deletes the cached serialized event list; a missing file only makes File.delete return
        // false.
        File(FileHelperImpl(context).getPDSKCachePath(), TmxConstants.Events.EVENTLIST_SER_FILENAME).delete()
        // Cleared so the next sign-in's host token is announced again, even if it is the same
        // value.
        announcedToken = null
        (eventListBusManager as EventListBusManagerImpl).reset()
        // The caller's callback runs after local data is gone but before any listener hears of the
        // logout.
        onLoggedOut?.invoke()
        loggedIn.forEach { TmxLoginNotifier.getInstance().notifyLogoutSuccessful(it) }
        TmxLoginNotifier.getInstance().notifyLogoutAllSuccessful()
    }

    /** A blocking GET on a worker thread: status code and body (-1 and null when unreachable). */
    private fun get(url: String, headers: Map<String, String>): Pair<Int, String?> {
        // Stays at -1 and null if the worker does not assign a result.
        var result: Pair<Int, String?> = -1 to null
        // Starting a thread and joining it blocks the caller until the request ends, and join
        // makes the worker's write to result visible here.
        thread {
            result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                val code = connection.responseCode
                // A body is read only for 2xx codes; any other status comes back as its code with
                // a null body.
                val body = if (code in 200..299) connection.inputStream.bufferedReader().use { it.readText() } else null
                connection.disconnect()
                code to body
            } catch (e: Exception) {
                Log.e(TAG, "Member call failed: " + e.message)
                -1 to null
            }
        }.join()
        return result
    }
}
