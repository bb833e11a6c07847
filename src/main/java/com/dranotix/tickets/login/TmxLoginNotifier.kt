/*
 * Process-wide broadcaster. Screens and host code register PresenceLoginListener objects, and SDK
 * code such as TicketsSDKSingleton calls the notify methods. Each notify method invokes the
 * matching callback on every listener, in registration order, on the caller's thread.
 */
package com.dranotix.tickets.login

import com.dranotix.tickets.login.TMLoginApi.BackendName
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the SDK's sign-in and sign-out events to every registered listener.
 */
class TmxLoginNotifier private constructor() {
    /**
     * Copy-on-write list, so each notify loop walks a snapshot. A listener that registers or
     * unregisters during a callback changes only later notifications and raises no
     * concurrent-modification error.
     */
    private val listeners = CopyOnWriteArrayList<PresenceLoginListener>()

    fun registerLoginListener(listener: PresenceLoginListener) {
        // Registering the same listener twice is ignored, so it receives each event once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterLoginListener(listener: PresenceLoginListener) {
        listeners.remove(listener)
    }

    fun unregisterAllLoginListeners() = listeners.clear()

    fun notifyLoginSuccessful(backendName: BackendName, accessToken: String) =
        listeners.forEach { it.onLoginSuccessful(backendName, accessToken) }

    fun notifyLoginCancelled(backendName: BackendName) = listeners.forEach { it.onLoginCancelled(backendName) }

    fun notifyMemberUpdated(backendName: BackendName, memberInfo: UserInfoManager.MemberInfo?) =
        listeners.forEach { it.onMemberUpdated(backendName, memberInfo) }

    fun notifyLogoutSuccessful(backendName: BackendName) = listeners.forEach { it.onLogoutSuccessful(backendName) }

    fun notifyLogoutAllSuccessful() = listeners.forEach { it.onLogoutAllSuccessful() }

    companion object {
        /**
         * Built eagerly when the class loads, so getInstance needs no locking.
         */
        private val instance = TmxLoginNotifier()

        @JvmStatic
        fun getInstance(): TmxLoginNotifier = instance
    }
}
