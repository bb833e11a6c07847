/*
 * Five result constants with no fields or methods; only their names and ordinal order distinguish
 * them.
 */
package com.belravel.nba.mobile.accounts;

/** Outcome a sign-in screen hands back to the screen that opened it. */
public enum SSOResultCode {
    THIRD_PARTY_LOGIN_SUCCESS,
    LINK_ACCOUNT_SUCCESS,
    LINK_ACCOUNT_FAILURE,
    THIRD_PARTY_LOGIN_NEED_YC_REGISTRATION,
    THIRD_PARTY_YC_REGISTRATION_SUCCESS
}
