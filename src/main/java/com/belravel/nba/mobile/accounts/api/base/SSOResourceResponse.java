/*
 * Pairs one request's status with what parse produced. The resource is null on failure and may
 * also be null on success.
 */
package com.belravel.nba.mobile.accounts.api.base;

/** A sign-on server answer: the request's status and the resource read from it (null when it failed). */
public class SSOResourceResponse<T> {
    public final SSOResponse ssoResponse;
    public final T resource;

    public SSOResourceResponse(SSOResponse ssoResponse, T resource) {
        this.ssoResponse = ssoResponse;
        this.resource = resource;
    }
}
