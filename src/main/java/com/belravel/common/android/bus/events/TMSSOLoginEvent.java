/*
 * Carries what a listener needs to mirror a ticketing sign-in into the app's account: the access
 * token, its kind, the embedded-mode flag and an optional link to open afterwards.
 */
package com.belravel.common.android.bus.events;

import com.belravel.common.android.util.YCUrl;

/** Posted when a Ticketmaster sign-in should also sign the user into the app's account. */
public class TMSSOLoginEvent {
    /** Ticketmaster access token (Archtics or host). */
    public final String token;
    /** Link to open once signed in; may be null. */
    public final YCUrl ycUrl;
    /** Whether the Ticketmaster screens run embedded in the app. */
    public final boolean isEmbeddedMode;
    /** True for a host token, false for an Archtics token. */
    public final boolean isHostToken;

    /**
     * Stores the four values as they are passed in; the host/Archtics choice rests on isHostToken
     * alone.
     */
    public TMSSOLoginEvent(String token, YCUrl ycUrl, boolean isEmbeddedMode, boolean isHostToken) {
        this.token = token;
        this.ycUrl = ycUrl;
        this.isEmbeddedMode = isEmbeddedMode;
        this.isHostToken = isHostToken;
    }
}
