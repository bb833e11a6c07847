/*
 * Immutable value naming the authentication type a sign-in used, so a listener can report the
 * login by account system.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.common.android.thirdparty.AuthenticationType;

/** Posted when the user signs in, with the account system used. */
public class AnalyticsEventSSOLogin {
    public final AuthenticationType authenticationType;

    public AnalyticsEventSSOLogin(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }
}
