/*
 * Keeps one flag for both dialog callbacks: once either has run, a later rejection does nothing,
 * so the terms request is cancelled and the sign-out started at most once per listener.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The events screen's answer to the terms of use: accepted, they are not asked again in this
 * session; declined, the member is signed out. The dialog may report a choice twice; it counts
 * once.
 */
class TermsOfUseListenerForEvents(
    private val userInfoManager: UserInfoManager,
    private val fragment: Fragment
) : TermsOfUseDialogFragment.TermsOfUseListener {
    private var answered = false

    override fun onTermsAccepted() {
        answered = true
    }

    override fun onTermsRejected() {
        if (answered) return
        answered = true
        // The terms request is cancelled before signing out; without a context, as after the
        // fragment detaches, it is still cancelled but no sign-out happens.
        userInfoManager.cancelTermsOfUseRequest()
        fragment.context?.let { TicketsSDKSingleton.logout(it) }
    }
}
