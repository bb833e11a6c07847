/*
 * Plain constants with no fields or behaviour; their declaration order fixes each one's ordinal.
 */
package com.belravel.common.android.model;

/** The sign-in and registration workflows an account screen can run. */
public enum WorkflowType {
    ANONYMOUS,
    BELRAVEL_LOGIN,
    TICKETMASTER,
    TICKETMASTER_REGISTER,
    VERITIX,
    VERITIX2,
    ONESPORT,
    CLEENG,
    FF_LOGIN,
    INVISION,
    SPORTSGROUND_LOGIN
}
