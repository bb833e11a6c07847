/*
 * Builds a dialog in its constructor from an inflated header with a title and a hidden icon, a
 * text view and a vertical column of buttons. Each addButton call appends a button whose index is
 * its position in adding order. A click reports that index to the listener or, when there is no
 * listener, dismisses the dialog.
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding

/**
 * A dialog with an icon and title on top, a text and a column of buttons; a button reports its
 * index to the result listener.
 */
class AuroraDialog(context: Context) : AuroraBaseDialog(context) {

    enum class ButtonStyle { COLOR, WHITE }

    private val topBinding = TicketsDialogAuroraModalTopBinding.inflate(LayoutInflater.from(context))
    private val textView = TextView(context)
    private val buttons = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    val titleIcon: ImageView get() = topBinding.auroraTitleIcon

    var showDisclaimer = false

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 24)
            addView(topBinding.root)
            addView(textView)
            addView(buttons)
        }
        // The icon stays hidden until a caller makes titleIcon visible.
        topBinding.auroraTitleIcon.visibility = View.GONE
        setContentView(content)
    }

    fun setTitle(title: String?) {
        topBinding.auroraTitleText.text = title
    }

    fun setTitleSize(sizeSp: Int) {
        topBinding.auroraTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun addButton(label: String?, style: ButtonStyle) {
        // Read before the add, so the first button gets 0 and the second gets 1.
        val index = buttons.childCount
        val button = Button(context).apply {
            text = label
            // WHITE leaves the platform's default button look.
            if (style == ButtonStyle.COLOR) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.tickets_tm_brand_blue))
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            setOnClickListener {
                val listener = this@AuroraDialog.listener
                // With a listener set, the dialog stays open, so the listener has to dismiss it
                // itself.
                if (listener != null) listener.onResult(this@AuroraDialog, index) else dismiss()
            }
        }
        buttons.addView(button)
    }
}
