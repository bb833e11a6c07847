/*
 * Callbacks that the login page invokes on its host, one for each user choice, plus one after an
 * anonymous sign-in finishes.
 */
package com.belravel.nba.mobile.interfaces;

/** Host of the onboarding login page: reacts to its login, sign-up, Symetia and later choices. */
public interface LoginPageActions {

    void showClubLogin();

    void showclubSignup();

    void later();

    /** The Symetia customer was signed in anonymously. */
    void symetiaLoginComplete();
}
