/*
 * Builds, in code, a clickable frame that holds a centred white label and a hidden progress bar.
 * setNormalState and setLoadingState swap which child is visible and turn the button's enabled
 * state on or off.
 */
package com.dranotix.tickets.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dranotix.tickets.R

/**
 * The Accept button of an invite: its label, or a spinner while the acceptance is on its way.
 */
class ButtonAcceptInvite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context).apply {
        setText(R.string.tickets_invite_accept)
        setTextColor(android.graphics.Color.WHITE)
        gravity = Gravity.CENTER
    }
    private val progress = ProgressBar(context).apply { visibility = View.GONE }

    init {
        isClickable = true
        setBackgroundResource(R.color.tickets_tm_brand_blue)
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setNormalState() {
        label.visibility = View.VISIBLE
        progress.visibility = View.GONE
        isEnabled = true
    }

    fun setLoadingState() {
        // INVISIBLE rather than GONE keeps the label taking part in layout, so the frame still
        // sizes around it while the spinner shows.
        label.visibility = View.INVISIBLE
        progress.visibility = View.VISIBLE
        // Disabled while loading, so taps are not handled until setNormalState runs.
        isEnabled = false
    }

}
