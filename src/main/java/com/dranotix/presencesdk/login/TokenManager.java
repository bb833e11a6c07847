/*
 * Reads access tokens from the tickets SDK's token manager after converting the backend name. Each
 * getInstance call builds a new wrapper around that manager.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;

/**
 * The old SDK's token access, over the tickets SDK's.
 */
public final class TokenManager {
    private final com.dranotix.tickets.login.TokenManager mTokenManager;

    private TokenManager(Context context) {
        mTokenManager = com.dranotix.tickets.login.TokenManager.getInstance(context);
    }

    public static TokenManager getInstance(Context context) {
        return new TokenManager(context);
    }

    public String getAccessToken(TMLoginApi.BackendName backendName) {
        return mTokenManager.getAccessToken(TMLoginApi.to(backendName));
    }
}
