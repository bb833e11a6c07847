/*
 * Builds a horizontal banner with one or two white text lines beside a button, then lets callers
 * attach it to a parent, give the button an action and remove it. make only builds the view, so
 * show must follow for the banner to appear. Any button click runs the action and then removes the
 * banner.
 */
package com.dranotix.tickets.customui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

/**
 * A two-line banner laid over the bottom of a screen, with an OK or refresh button.
 */
class TmxSnackbar private constructor(val view: LinearLayout, private val button: Button) {

    enum class ButtonType { BUTTON_OK, BUTTON_REFRESH }

    private var action: (() -> Unit)? = null

    init {
        button.setOnClickListener {
            action?.invoke()
            dismiss()
        }
    }

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    fun show(parent: ViewGroup) {
        // Calling show again while the banner is attached does nothing.
        if (view.parent != null) return
        // A FrameLayout parent pins the banner to its bottom at full width; other parents append
        // it with their default layout params.
        if (parent is FrameLayout) {
            parent.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        } else {
            parent.addView(view)
        }
    }

    fun dismiss() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        @JvmStatic
        fun make(
            parent: ViewGroup,
            line1: String,
            line2: String,
            buttonSize: Double,
            buttonType: ButtonType,
            verticalMargin: Int
        ): TmxSnackbar {
            val context = parent.context
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                setBackgroundColor(ContextCompat.getColor(context, R.color.tickets_banner_background))
                // Padding is in raw pixels; verticalMargin only adds to the top.
                setPadding(32, 24 + verticalMargin, 32, 24)
            }
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            texts.addView(TextView(context).apply {
                text = line1
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            })
            if (line2.isNotEmpty()) {
                texts.addView(TextView(context).apply {
                    text = line2
                    setTextColor(ContextCompat.getColor(context, android.R.color.white))
                })
            }
            // Zero width with weight 1 lets the text column take all the width the button leaves.
            layout.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val button = Button(context).apply {
                setText(if (buttonType == ButtonType.BUTTON_REFRESH) R.string.tickets_refresh else R.string.tickets_okay)
                // Sizes at or below zero keep the default; positive sizes are in sp.
                if (buttonSize > 0) textSize = buttonSize.toFloat()
            }
            layout.addView(button)
            layout.visibility = View.VISIBLE
            return TmxSnackbar(layout, button)
        }
    }
}
