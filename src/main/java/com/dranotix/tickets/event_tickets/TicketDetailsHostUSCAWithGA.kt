package com.dranotix.tickets.event_tickets

/**
 * The ticket-details row of a general-admission ticket on a US or Canadian host: the section in
 * the general-admission banner.
 */
data class TicketDetailsHostUSCAWithGA(val section: String?)
