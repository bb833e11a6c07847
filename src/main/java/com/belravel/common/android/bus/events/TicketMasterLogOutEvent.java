package com.belravel.common.android.bus.events;

/** Posted when the user has signed out of Ticketmaster. */
public class TicketMasterLogOutEvent {
}
