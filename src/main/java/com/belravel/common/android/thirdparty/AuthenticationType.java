/*
 * Names the sign-in account systems as constants; declaration order fixes each constant's
 * ordinal() value.
 */
package com.belravel.common.android.thirdparty;

/** The account systems a user can sign in with (ANONYMOUS: a device-only account). */
public enum AuthenticationType {
    ANONYMOUS,
    BELRAVEL,
    TICKETMASTER,
    TICKETMASTER_ARCHTICS,
    VERITIX,
    VERITIX2,
    ONESPORT,
    CLEENG,
    FIVE_HUNDRED_FRIENDS,
    INVISION,
    SPORTSGROUND,
    FACEBOOK,
    JANRAIN,
    SEATGEEK,
    AXS
}
