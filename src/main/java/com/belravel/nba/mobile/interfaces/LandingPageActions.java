/*
 * Callback that the landing page invokes on its host to open the login.
 */
package com.belravel.nba.mobile.interfaces;

/** Host of the onboarding landing page: opens the team account login. */
public interface LandingPageActions {

    void loginTeamAccout();
}
