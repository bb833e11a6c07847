package com.dranotix.tickets.event_tickets

/** What the ticket screens ask of the activity that hosts them. */
interface EventTicketsInterface {
    fun isAddToPhoneBannerDisplayed(): Boolean
    fun calcSoftKeyboardSize(): Int
}
