/*
 * Constants with no fields; the three PW_RESET values name successive stages of one password
 * reset.
 */
package com.belravel.nba.mobile.accounts.api;

/** The kinds of sign-on server request an account listener is told about. */
public enum AccountRequestType {
    AUTHENTICATE,
    REGISTER,
    LINK_ACCOUNT,
    GET_SEAT_INFO,
    PW_RESET_BEGIN,
    PW_RESET_VALIDATE,
    PW_RESET_END,
    /** Reading the signed-in user's basic profile. */
    GET_PROFILE
}
