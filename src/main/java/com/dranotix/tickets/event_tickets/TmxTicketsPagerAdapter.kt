/*
 * Feeds the ticket pager one card fragment per ticket, built from the current list, the event
 * info, the image flag and the loading flag. Swapping the list or changing the loading flag calls
 * notifyDataSetChanged. Because every page reports POSITION_NONE, the pager then drops and
 * recreates its cards, so each new card gets the latest ticket and loading state.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * One [TmxTicketCardView] page per ticket.
 */
@Suppress("DEPRECATION")
class TmxTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    tickets: List<EventTicket>,
    private val eventInfo: TmxEventListModel.EventInfo?,
    private val showEventImage: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var tickets: List<EventTicket> = tickets
    /**
     * Passed to each card only when the card is built; existing cards see a change only through
     * the rebuild that notifyDataSetChanged triggers.
     */
    private var isLoading = false

    override fun getCount(): Int = tickets.size

    override fun getItem(position: Int): Fragment =
        TmxTicketCardView.newInstance(tickets[position], position, eventInfo, showEventImage, isLoading)

    /** Pages are rebuilt on every change, so a card always shows its current ticket. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

    fun swapData(tickets: List<EventTicket>) {
        this.tickets = tickets
        notifyDataSetChanged()
    }

    fun setTicketsLoading(loading: Boolean, context: Context?) {
        // Skips the rebuild when the state is unchanged, so repeated calls with the same value
        // don't recreate every card.
        if (isLoading != loading) {
            isLoading = loading
            notifyDataSetChanged()
        }
    }
}
