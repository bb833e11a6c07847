/*
 * Binds the switcher and names views from a layout, decides on each takeView whether the switcher
 * shows, and toggles the names panel on every tap. takeView must run first: until then both stored
 * views are null, so collapse does nothing. hideView looks its view up afresh and works without
 * takeView.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi

/**
 * The account switcher above the events list: shown when account switching is on and the member
 * is signed in to both the host and the Archtics backend; a tap opens or closes the account names.
 */
class AccountSwitchPresenter(private val activity: Activity?) {
    private var switcher: View? = null
    private var names: View? = null

    fun takeView(view: View) {
        switcher = view.findViewById(R.id.tickets_account_switch_background)
        names = view.findViewById(R.id.tickets_account_switch_name_wrapper)
        // A null activity falls back to the view's own context, so the config and login lookups
        // still get one.
        val context = activity ?: view.context
        val loginApi = TMLoginApi.getInstance(context)
        val show = ConfigManager.getInstance(context).isAccountSwitchEnabled &&
            loginApi.isLoggedIn(TMLoginApi.BackendName.HOST) && loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)
        switcher?.visibility = if (show) View.VISIBLE else View.GONE
        // Every bind starts with the names hidden, whatever the layout or an earlier bind left.
        collapse()
        switcher?.setOnClickListener {
            names?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
    }

    fun hideView(view: View) {
        view.findViewById<View>(R.id.tickets_account_switch_background)?.visibility = View.GONE
    }

    fun collapse() {
        names?.visibility = View.GONE
    }
}
