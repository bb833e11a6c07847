/*
 * Immutable pair of ids for an anonymous sign-in, handed around as SSOCredentials and serializable
 * with a fixed version id.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;

import java.io.Serializable;

/**
 * Credentials of an anonymous sign-in (a verified carrier customer without an account): the
 * app's user id for this device and the advertising or analytics id.
 */
public class AnonymousLoginCredentials implements Serializable, SSOCredentials {
    private static final long serialVersionUID = 1L;

    public final String userId;
    public final String deviceId;

    public AnonymousLoginCredentials(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public AuthenticationType getAuthenticationType() {
        // Always ANONYMOUS whatever the ids hold, so sign-in code can tell it apart from account
        // credentials.
        return AuthenticationType.ANONYMOUS;
    }
}
