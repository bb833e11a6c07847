/*
 * Lets sign-in code accept any kind of credentials and tell the kinds apart by the authentication
 * type each one returns.
 */
package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.thirdparty.AuthenticationType;

/** Credentials sent to the sign-on server; each kind names the account type it signs in with. */
public interface SSOCredentials {

    AuthenticationType getAuthenticationType();
}
