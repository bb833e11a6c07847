/*
 * An immutable value of id, display name and base URL; a different address means building a new
 * Environment rather than changing this one.
 */
package com.belravel.nba.mobile.settings.application;

/** A server environment the app can point at: its id, a name to show and its base URL. */
public class Environment {
    public final String id;
    public final String description;
    public final String baseUrl;

    public Environment(String id, String description, String baseUrl) {
        this.id = id;
        this.description = description;
        this.baseUrl = baseUrl;
    }
}
