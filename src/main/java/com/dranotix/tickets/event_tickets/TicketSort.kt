/*
 * Sorts ticket cards by section, then row, then seat, with one label comparator shared by all
 * three keys.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The order of the ticket cards: by section, then row, then seat. Labels that are both numbers
 * compare as numbers ("9" before "10"), others as text ignoring case; a missing label comes last.
 */
fun sort(tickets: List<EventTicket>): List<EventTicket> =
    tickets.sortedWith(
        compareBy<EventTicket, String?>(labelComparator) { it.mSectionLabel }
            .thenBy(labelComparator) { it.mRowLabel }
            .thenBy(labelComparator) { it.mSeatLabel }
    )

private val labelComparator = Comparator<String?> { a, b ->
    when {
        a == b -> 0
        // Null or empty labels go after any non-empty one.
        a.isNullOrEmpty() -> 1
        b.isNullOrEmpty() -> -1
        else -> {
            val x = a.toLongOrNull()
            val y = b.toLongOrNull()
            // Mixed labels compare as text, so "10" sorts before "9A" because '1' is before '9'.
            // toLongOrNull also accepts a sign, so "-1" sorts before "0".
            if (x != null && y != null) x.compareTo(y) else a.compareTo(b, ignoreCase = true)
        }
    }
}
