/*
 * Listener contract that the login notifier fans events out to. Login success, login failure,
 * token refresh and refresh failure must be implemented. Cancellation, member updates and logouts
 * default to doing nothing, so an implementer overrides only the ones it needs.
 */
package com.dranotix.tickets.login

import com.dranotix.tickets.login.TMLoginApi.BackendName

/**
 * Callbacks of the SDK's sign-in and sign-out.
 */
interface PresenceLoginListener {
    fun onLoginSuccessful(backendName: BackendName, accessToken: String)
    fun onLoginFailed(backendName: BackendName, errorMessage: String)
    fun onLoginCancelled(backendName: BackendName) {}
    fun onMemberUpdated(backendName: BackendName, memberInfo: UserInfoManager.MemberInfo?) {}
    fun onLogoutSuccessful(backendName: BackendName) {}
    fun onLogoutAllSuccessful() {}
    fun onTokenRefreshed(backendName: BackendName, accessToken: String)
    fun onRefreshTokenFailed(backendName: BackendName)
}
