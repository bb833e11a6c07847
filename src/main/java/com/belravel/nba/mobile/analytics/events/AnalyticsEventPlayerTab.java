/*
 * Immutable value that carries the title of the leaders tab shown to analytics listeners, stored
 * exactly as passed.
 */
package com.belravel.nba.mobile.analytics.events;

/** Posted on the analytics bus when a players (leaders) tab is shown. */
public class AnalyticsEventPlayerTab {
    /** Title of the tab, e.g. "Disposals". */
    public final String leaderTabText;

    public AnalyticsEventPlayerTab(String leaderTabText) {
        this.leaderTabText = leaderTabText;
    }
}
