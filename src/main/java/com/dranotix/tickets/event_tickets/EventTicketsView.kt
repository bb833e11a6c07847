package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

/**
 * The screen of one event's tickets, opened from the events list with the event under
 * `selected_event`: the event's name, date and venue over the tickets area
 * (`tickets_cl_activity_tickets_root`).
 */
class EventTicketsView : AppCompatActivity(), EventTicketsInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tickets_activity_event_tickets)
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<TmxEventListModel.EventInfo>(EXTRA_SELECTED_EVENT)
        title = event?.mEventName
        findViewById<TextView>(R.id.tickets_tv_event_title).text = event?.mEventName
        val date = DateUtil.getFormattedDate(this, event?.mEventDate)
        findViewById<TextView>(R.id.tickets_tv_event_date).text =
            listOf(date, event?.mEventVenue.orEmpty()).filter { it.isNotEmpty() }.joinToString(" · ")
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean = false

    /** The height the soft keyboard takes from the window now (0 while it is hidden). */
    override fun calcSoftKeyboardSize(): Int {
        val root = window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        return (root.height - visible.bottom).coerceAtLeast(0)
    }

    companion object {
        const val EXTRA_SELECTED_EVENT = "selected_event"
    }
}
