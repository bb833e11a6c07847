package com.belravel.common.android.bus.events;

/** Posted when the Ticketmaster sign-out should also sign the user out of the app's account. */
public class TMSSOLogoutEvent {
}
