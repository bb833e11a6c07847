/*
 * Immutable value that carries a fixture round's heading to analytics listeners; the heading is
 * stored as passed, null included.
 */
package com.belravel.nba.mobile.analytics.events;

/** Posted on the analytics bus when a fixture round is shown. */
public class AnalyticsEventFixture {
    /** Heading of the round shown, e.g. "Round 5". */
    public final String fixtureHeading;

    public AnalyticsEventFixture(String fixtureHeading) {
        this.fixtureHeading = fixtureHeading;
    }
}
