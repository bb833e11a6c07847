/*
 * Shows one in-app transfer invite and lets the user accept or deny it. The caller uses
 * newInstance to put the invite model into the intent, and the activity reads it back lazily. A
 * lazily built DI factory supplies the UI actions that render the model and the screen controller
 * that handles acceptance. The back arrow and the deny button both close the screen. Invite
 * listening and polling start on every create, even when no model arrives.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.di.EventDetailsDIFactory
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState

internal class TransferInAppDetailsActivity : TmxBaseActivity() {

    /**
     * Built on first use from this activity and the shared request queue, so uiActions and
     * screenController come from the same factory instance.
     */
    private val diFactory by lazy {
        EventDetailsDIFactory(this, TmxNetworkRequestQueue.getInstance(this))
    }
    /**
     * Yields null when extras are missing or the extra is not an EventDetailUIModel; then nothing
     * is shown and the accept button gets no listener.
     */
    private val event: EventDetailUIModel? by lazy {
        var result: EventDetailUIModel? = null
        val value = intent.extras?.getSerializable(EXTRA_EVENT_DETAILS)
        if (value is EventDetailUIModel) {
            result = value
        }
        return@lazy result
    }
    override val toolbar: MaterialToolbar by lazy {
        findViewById<MaterialToolbar>(R.id.tickets_tb_transfer_inapp_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate so its views, including the toolbar declared for
        // the base class, exist when the base runs.
        setContentView(R.layout.tickets_fragment_transfer_inapp_details)
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener {
            InvitesState()
            finish()
        }
        event?.let { eventDetailModel ->
            diFactory.uiActions.showDetails(eventDetailModel)
            findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button).setOnClickListener {
                diFactory.screenController.acceptTicket(
                    inviteId = eventDetailModel.inviteId,
                    eventId = eventDetailModel.eventId,
                    orderId = eventDetailModel.orderId,
                    source = eventDetailModel.source)
            }
        }
        findViewById<View>(R.id.tickets_transfer_inapp_details_deny_button).setOnClickListener {
            InvitesState()
            finish()
        }
        diFactory.screenController.listenInvite()
        diFactory.screenController.observePolling()
    }

    companion object {
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"

        /**
         * Starts the activity directly from the fragment rather than returning an instance.
         */
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            Intent(from.activity, TransferInAppDetailsActivity::class.java).apply {
                putExtra(EXTRA_EVENT_DETAILS, eventDetails)
            }.let {
                from.startActivity(it)
            }
        }
    }
}
