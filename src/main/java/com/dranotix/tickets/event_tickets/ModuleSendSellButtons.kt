/*
 * Lays out a horizontal row of send, sell, more-options and experience buttons and routes their
 * clicks to the pager presenter. Send and sell each sit in a FrameLayout with a centred progress
 * spinner. Those frames are added during property initialization, so they come before the
 * more-options and experience buttons added in init. setViews must be called to wire the clicks.
 * The state, progress and display methods only toggle enabled state or visibility, and the
 * transfer and resale intents come from the given handler.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dranotix.tickets.R
import com.dranotix.tickets.util.CommonUtils

/**
 * The native send and sell buttons (US and Canada, and non-host events in Australia and New
 * Zealand), with the more-options and experience buttons beside them.
 */
class ModuleSendSellButtons(context: Context) : LinearLayout(context) {

    private val sendButton = Button(context).apply { setText(R.string.tickets_send_button) }
    private val sellButton = Button(context).apply { setText(R.string.tickets_sell_button) }
    private val moreOptionsButton = Button(context).apply {
        setText(R.string.tickets_more_options_button)
        visibility = GONE
    }
    private val experienceButton = Button(context).apply {
        setText(R.string.tickets_experience_button)
        visibility = GONE
    }
    private val sendProgress = ProgressBar(context).apply { visibility = GONE }
    private val sellProgress = ProgressBar(context).apply { visibility = GONE }
    /**
     * frame adds the new frame to this row, so the order of these two lines puts send before sell.
     */
    private val sendFrame = frame(sendButton, sendProgress)
    private val sellFrame = frame(sellButton, sellProgress)
    /**
     * Once set, this replaces presenter.handleSell on sell clicks; no method here clears it.
     */
    private var sellOverride: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        addView(moreOptionsButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(experienceButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Only send and sell are passed to the branding helper; more-options and experience keep
        // the default button look.
        CommonUtils.changeButtonsToBranding(context, arrayOf(sendButton, sellButton))
    }

    fun setViews(presenter: TmxTicketsPagerContract.Presenter) {
        sendButton.setOnClickListener { presenter.handleTransfer() }
        // The override is read at click time, so setting it after setViews still takes effect.
        // handleSell runs only while no override is set, since invoking a non-null override yields
        // Unit, not null.
        sellButton.setOnClickListener { sellOverride?.invoke() ?: presenter.handleSell() }
        moreOptionsButton.setOnClickListener { presenter.onMoreOptionsTapped() }
        experienceButton.setOnClickListener { presenter.experienceBtnClick() }
    }

    fun setSendTicketsState(isEnabled: Boolean) {
        sendButton.isEnabled = isEnabled
    }

    fun setSellButtonState(isEnabled: Boolean) {
        sellButton.isEnabled = isEnabled
    }

    fun setExperienceButtonState(isEnabled: Boolean) {
        experienceButton.isEnabled = isEnabled
    }

    fun setMoreOptionsButtonState(isEnabled: Boolean) {
        moreOptionsButton.isEnabled = isEnabled
    }

    /**
     * Showing the spinner also disables the button, and hiding it re-enables the button even after
     * an earlier setSendTicketsState(false).
     */
    fun setTransferButtonProgress(inProgress: Boolean) {
        sendProgress.visibility = if (inProgress) VISIBLE else GONE
        sendButton.isEnabled = !inProgress
    }

    /**
     * Same coupling as the send spinner: hiding this one re-enables sell whatever state was set
     * before.
     */
    fun setResaleButtonProgress(inProgress: Boolean) {
        sellProgress.visibility = if (inProgress) VISIBLE else GONE
        sellButton.isEnabled = !inProgress
    }

    /** The sell button opens the given page instead of the SDK's resale flow. */
    fun setupSellForSeatgeek(onSell: () -> Unit) {
        // Enables sell whatever the earlier state was. A later setSellButtonState or
        // setResaleButtonProgress can still disable it.
        sellOverride = onSell
        sellButton.isEnabled = true
    }

    /**
     * Hides the whole frame, spinner included; it has the same effect as setSellButtonVisibility.
     */
    fun displaySellActionButton(display: Boolean) {
        sellFrame.visibility = if (display) VISIBLE else GONE
    }

    fun displayExperienceActionButton(display: Boolean) {
        experienceButton.visibility = if (display) VISIBLE else GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        moreOptionsButton.visibility = if (display) VISIBLE else GONE
    }

    fun getSendTicketsButton(): Button = sendButton

    fun getSendBtnLocationOnScreen(location: IntArray) {
        sendButton.getLocationOnScreen(location)
    }

    /**
     * Only builds the intent; the caller must launch it.
     */
    fun startTransfer(eventId: String, handler: TransferSellNAMHandler): Intent =
        handler.transferIntent(context, eventId)

    fun startResale(eventId: String, handler: TransferSellNAMHandler): Intent =
        handler.resaleIntent(context, eventId)

    fun setSellButtonVisibility(visible: Boolean) {
        sellFrame.visibility = if (visible) VISIBLE else GONE
    }

    fun setSendButtonVisibility(visible: Boolean) {
        sendFrame.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The button fills the frame's width with the spinner centred over it, and the frame takes an
     * equal share of the row.
     */
    private fun frame(button: Button, progress: ProgressBar): FrameLayout = FrameLayout(context).apply {
        addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        this@ModuleSendSellButtons.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
