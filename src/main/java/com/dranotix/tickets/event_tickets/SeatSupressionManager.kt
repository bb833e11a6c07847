/*
 * Decides what to show of a ticket's section, row and seat from its label overrides and seat type,
 * and formats seat texts for display. invoke builds a title and value per part from the overrides
 * and the screen's labels, and hides parts that are suppressed or that a general-admission ticket
 * does not use. It sets the banner flag only for general-admission host tickets in the US or
 * Canada. The top-level helpers turn a ticket or raw labels into shown text, with - for a missing
 * value.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SuppressedLabel
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

/**
 * The texts a screen offers for a ticket's seat: the shown values and the default titles.
 */
interface SeatSupressionLabels {
    val displaySeatLabel: String
    val displayRowLabel: String
    val displaySectionLabel: String
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val defaultSectionLabel: String
    val generalAdmission: String
}

/**
 * What to show of a ticket's seat: a title and a value for each part (both empty when the part is
 * hidden), and whether the general-admission banner replaces the seat.
 */
data class SeatSupression(
    val section: Item,
    val row: Item,
    val seat: Item,
    val specialCase: SpecialCase
) {
    data class Item(val title: String, val value: String)
    data class SpecialCase(val showGASideBanner: Boolean)
}

/**
 * Applies the backend's label rules to a ticket's seat:
 * - a part whose override is suppressed is hidden; an override value replaces the default title;
 * - a general-admission ticket hides its row and seat, and its section when it has none;
 * - on a US or Canadian host, a general-admission ticket shows the banner.
 */
class SeatSupressionManager(
    private val configManager: ConfigManager,
    private val ticket: EventTicket,
    private val labels: SeatSupressionLabels
) {
    operator fun invoke(): SeatSupression {
        val isGA = ticket.isSeatTypeGA()
        var section = item(ticket.mSectionLabelOverride, labels.defaultSectionLabel, labels.displaySectionLabel)
        val row: SeatSupression.Item
        val seat: SeatSupression.Item
        if (isGA) {
            row = HIDDEN
            seat = HIDDEN
            // A GA section is hidden when its value is empty or -, so displaySectionLabel "-"
            // shows no section. A suppressed section is already HIDDEN, and its empty value keeps
            // it hidden.
            if (section.value.isEmpty() || section.value == NO_VALUE) {
                section = HIDDEN
            }
        } else {
            // Non-GA tickets keep row and seat unless their own override is suppressed.
            row = item(ticket.mRowLabelOverride, labels.defaultRowLabel, labels.displayRowLabel)
            seat = item(ticket.mSeatLabelOverride, labels.defaultSeatLabel, labels.displaySeatLabel)
        }
        return SeatSupression(
            section, row, seat,
            SeatSupression.SpecialCase(isGA && isTicketHostUSCA(ticket, configManager))
        )
    }

    /**
     * The title is the override value when non-empty, else the default title, and the value is
     * always the screen's display label. An override "Box" with display "12" gives Item("Box",
     * "12"), an empty override value gives Item(defaultTitle, "12"), and a suppressed override
     * gives ("", "").
     */
    private fun item(override: SuppressedLabel?, defaultTitle: String, value: String): SeatSupression.Item =
        if (override?.mSuppressed == true) HIDDEN
        else SeatSupression.Item(override?.mValue?.takeIf { it.isNotEmpty() } ?: defaultTitle, value)

    companion object {
        private val HIDDEN = SeatSupression.Item("", "")
    }
}

/**
 * The placeholder for a missing value. invoke also matches it to hide a GA section.
 */
private const val NO_VALUE = "-"

/** Whether the ticket is a host ticket in the US or Canada. */
fun isTicketHostUSCA(ticket: EventTicket, configManager: ConfigManager): Boolean =
    ticket.getSource() == EventSource.HOST && (configManager.isUS || configManager.isCanada)

/**
 * The seat text. RANGE seats: one seat shows the first seat, several "from-thru", none "-".
 * Other seats show the seat label, or "-" for general admission or a missing label.
 */
fun getSeatInfo(ticket: EventTicket): String =
    if (ticket.mSeatType.equals("RANGE", ignoreCase = true)) {
        // One seat shows the from value, or - when it is null or empty. Quantity 3 with from 5 and
        // thru 7 gives 5-7. Quantity 0 or below gives -.
        when {
            ticket.mThirdPartySeatQty == 1 -> ticket.mThirdPartySeatFrom?.takeIf { it.isNotEmpty() } ?: NO_VALUE
            ticket.mThirdPartySeatQty > 1 ->
                String.format(Locale.getDefault(), "%s-%s", ticket.mThirdPartySeatFrom, ticket.mThirdPartySeatThru)
            else -> NO_VALUE
        }
    } else {
        // GA tickets show - here even when they have a seat label.
        ticket.mSeatLabel?.takeIf { !ticket.isSeatTypeGA() && it.isNotEmpty() } ?: NO_VALUE
    }

/** A label as shown: "-" when there is none. */
fun getDisplayTextForLabel(label: String?): String = if (label.isNullOrEmpty()) NO_VALUE else label

/** The parts of a seat joined with ", ", leaving out empty ones ("Sec 101, Row A, Seat 5"). */
fun getFormattedSeatInfoLabel(section: String, row: String, seat: String): String =
    listOf(section, row, seat).filter { it.isNotBlank() }.joinToString(", ")
