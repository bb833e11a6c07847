/*
 * Immutable value that pairs a team's name with the title of its players tab, so one event
 * identifies both the page and the tab.
 */
package com.belravel.nba.mobile.analytics.events;

/** Posted on the analytics bus when a players tab of a team page is shown. */
public class AnalyticsEventTeamPlayerTab {
    public final String teamName;
    public final String leaderTabText;

    public AnalyticsEventTeamPlayerTab(String teamName, String leaderTabText) {
        this.teamName = teamName;
        this.leaderTabText = leaderTabText;
    }
}
