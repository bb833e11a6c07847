/*
 * Shows full-screen entry codes for a list of tickets. onCreate reads three extras, may narrow the
 * list to the chosen ticket, and gives it to EntryCodeAdapter, which inflates a secure-entry view
 * per page. It also keeps the "page n of m" label in step with the pager. The close button
 * finishes the activity, and every creation sends one analytics event.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewSecureEntryBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * The entry codes of an event's tickets, one page per ticket, opened on the selected ticket. A
 * ticket with an entry token shows its rotating code; one without shows its printed barcode
 * number instead. The tickets come in the file named by `event_tickets`.
 */
class TmxTicketAccessPagerView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tickets_activity_ticket_access)
        // Defaults to the first ticket when the extra is missing.
        val position = intent.getIntExtra(EXTRA_TICKET_POSITION, 0)
        val allTickets = PresenceSdkFileUtils.retrieveTicketList(this, intent.getStringExtra(EXTRA_EVENT_TICKETS))
        // Filtered for the one ticket the barcode was asked for, the pager holds that ticket only.
        val tickets = if (intent.getBooleanExtra(EXTRA_FILTER, false)) {
            // An out-of-range position leaves the pager empty instead of failing.
            listOfNotNull(allTickets.getOrNull(position))
        } else {
            allTickets
        }
        val pageLabel = findViewById<TextView>(R.id.tickets_tv_ticket_access_page)
        val pager = findViewById<ViewPager>(R.id.tickets_vp_ticket_access)
        pager.adapter = EntryCodeAdapter(tickets)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This listener only runs on page changes, so the first label is set by hand further
            // down.
            override fun onPageSelected(position: Int) {
                pageLabel.text = getString(R.string.tickets_page_of, position + 1, tickets.size)
            }
        })
        // When the list was narrowed, its only page is 0 and the position no longer applies.
        // Otherwise the position is clamped, so position 5 with 3 tickets opens the third page.
        // With no tickets, both bounds are 0.
        val start = if (tickets.size == allTickets.size) position.coerceIn(0, (tickets.size - 1).coerceAtLeast(0)) else 0
        pager.currentItem = start
        // An empty pager shows no label instead of page 1 of 0.
        pageLabel.text = if (tickets.isEmpty()) "" else getString(R.string.tickets_page_of, start + 1, tickets.size)
        findViewById<View>(R.id.tickets_btn_close_ticket_access).setOnClickListener { finish() }
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName)
        )
    }

    private inner class EntryCodeAdapter(private val tickets: List<EventTicket>) : PagerAdapter() {
        override fun getCount(): Int = tickets.size

        /**
         * instantiateItem returns the page's root view itself, so the page object and its view are
         * the same instance.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val ticket = tickets[position]
            val binding = TicketsViewSecureEntryBinding.inflate(layoutInflater, container, false)
            // The layout's wallet buttons are not offered on this screen.
            binding.ticketsBtnSaveToAndroidPay.visibility = View.GONE
            binding.ticketsBtnSaveToGoogleWallet.visibility = View.GONE
            val token = ticket.mSecureEntryToken
            // An empty token counts as no token.
            if (!token.isNullOrEmpty()) {
                // The clock comes from the activity's context and is set before the token.
                binding.ticketsSecureEntryView.setClock(CommonUtils.getSecureEntryClock(this@TmxTicketAccessPagerView))
                binding.ticketsSecureEntryView.setToken(token)
                binding.ticketsSecureEntryNullMessage.visibility = View.GONE
            } else {
                binding.ticketsSecureEntryView.visibility = View.GONE
                // An empty barcode is treated like a missing one and gives the no-code text.
                binding.ticketsSecureEntryNullMessage.text = ticket.getDisplayBarcode()?.takeIf { it.isNotEmpty() }
                    ?.let { getString(R.string.tickets_printed_barcode, it) }
                    ?: getString(R.string.tickets_no_entry_code)
            }
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // The page object is its root view, so removing that view is all the cleanup needed.
            container.removeView(item as View)
        }
    }

    companion object {
        const val EXTRA_TICKET_POSITION = "ticket_position"
        const val EXTRA_FILTER = "filter_for_superbowl_only"
        const val EXTRA_EVENT_TICKETS = "event_tickets"
    }
}
