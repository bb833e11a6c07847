/*
 * Shows one price part as a line with the name and amount, and the description below it when there
 * is one. bind fills the views and setTotalStyle bolds the line.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.util.getFormattedPriceWithLocaleCurrency
import java.util.Locale

/**
 * One line of a ticket's price breakdown: the part's name (with its description under it) and
 * its amount.
 */
class PriceBreakdownItemView(context: Context) : LinearLayout(context) {
    private val nameView = TextView(context)
    private val descriptionView = TextView(context)
    private val amountView = TextView(context)

    init {
        orientation = VERTICAL
        val line = LinearLayout(context).apply { orientation = HORIZONTAL }
        line.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        line.addView(amountView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(line)
        addView(descriptionView)
    }

    fun bind(description: String?, name: String?, amount: Double) {
        nameView.text = name
        descriptionView.text = description
        descriptionView.visibility = if (description.isNullOrEmpty()) GONE else VISIBLE
        // The amount is first rounded to two decimals in the device locale: 12.5 becomes 12.50, or
        // 12,50 with a decimal comma. That string goes to the currency formatter, and if the
        // formatter throws, the plain number is shown.
        val value = String.format(Locale.getDefault(), "%.2f", amount)
        amountView.text = runCatching { value.getFormattedPriceWithLocaleCurrency() }.getOrDefault(value)
    }

    /** The total line is bold. */
    fun setTotalStyle() {
        // Keeps the current typeface family and only adds bold. bind does not undo it.
        nameView.setTypeface(nameView.typeface, Typeface.BOLD)
        amountView.setTypeface(amountView.typeface, Typeface.BOLD)
    }
}
