/*
 * Mirrors the tickets SDK's backend enum by constant name. of and to convert with valueOf, so both
 * enums must keep the same names.
 */
package com.dranotix.presencesdk.login;

/**
 * The old SDK's names of the sign-in backends and methods.
 */
public final class TMLoginApi {

    public enum BackendName { HOST, ARCHTICS, MICROFLEX, SPORTXR }

    public enum LoginMethod { EMAIL_PASSWORD, REMEMBERED, SSO }

    private TMLoginApi() {
    }

    static BackendName of(com.dranotix.tickets.login.TMLoginApi.BackendName backendName) {
        // A null input gives null; a name missing from this enum makes valueOf throw
        // IllegalArgumentException.
        return backendName == null ? null : BackendName.valueOf(backendName.name());
    }

    static com.dranotix.tickets.login.TMLoginApi.BackendName to(BackendName backendName) {
        return com.dranotix.tickets.login.TMLoginApi.BackendName.valueOf(backendName.name());
    }
}
