/*
 * Carries the result of a ticketing sign-in to listeners: which backend was used, plus the
 * member's id, first name and email.
 */
package com.belravel.common.android.bus.events;

/** Posted when the user has signed into Ticketmaster, with the member's details. */
public class TicketMasterLogInEvent {
    /** Ordinal of the Ticketmaster backend signed into (host or Archtics), -1 when unknown. */
    public final int backend;
    public final String memberId;
    public final String firstName;
    public final String email;

    /**
     * Stores the values unchanged; a backend of -1 passes through as the "unknown" marker.
     */
    public TicketMasterLogInEvent(int backend, String memberId, String firstName, String email) {
        this.backend = backend;
        this.memberId = memberId;
        this.firstName = firstName;
        this.email = email;
    }
}
