/*
 * Immutable value that carries the name of the team shown to analytics listeners, stored as
 * passed.
 */
package com.belravel.nba.mobile.analytics.events;

/** Posted on the analytics bus when a team page is shown. */
public class AnalyticsEventTeamDetail {
    public final String teamName;

    public AnalyticsEventTeamDetail(String teamName) {
        this.teamName = teamName;
    }
}
