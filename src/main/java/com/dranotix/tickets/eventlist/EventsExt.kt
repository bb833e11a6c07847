/*
 * Two helpers for the events screens: a menu logout that needs the fragment still attached, and a
 * collector that rewrites the two tab titles with event counts.
 */
package com.dranotix.tickets.eventlist

import com.google.android.material.tabs.TabLayout
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * The logout menu item: signs out, then hands over to the host's callback.
 */
internal suspend fun logoutFromMenu(fragment: EventsContainerFragment, callback: () -> Unit) {
    // A detached fragment has no context; the logout is then skipped and this function never calls
    // the callback.
    val context = fragment.context ?: return
    TicketsSDKSingleton.logout(context, callback)
}

/**
 * Keeps the tab titles counting the events of each tab.
 */
internal fun eventsStateCollector(tabLayout: TabLayout, fragment: EventsFragment): suspend (EventListState) -> Unit =
    { state ->
        if (state is EventListState.EventsLoaded && fragment.isAdded) {
            // Index 0 is upcoming and 1 is past, matching EVENT_TAB_TITLES, and a missing list
            // counts as 0: three upcoming and no past give "<upcoming title> (3)" and "<past
            // title> (0)". The isAdded check above keeps getString from running on a detached
            // fragment.
            val counts = listOf(state.events.upcomingEvents?.events?.size ?: 0, state.events.pastEvents?.events?.size ?: 0)
            counts.forEachIndexed { position, count ->
                tabLayout.getTabAt(position)?.text =
                    "${fragment.getString(EventsFragment.EVENT_TAB_TITLES[position])} ($count)"
            }
        }
    }
