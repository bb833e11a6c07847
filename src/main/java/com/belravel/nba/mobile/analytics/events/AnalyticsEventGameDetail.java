/*
 * Immutable pair of a match centre tab title and the game's box score, so a listener can report
 * both the tab and the game from one event.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/** Posted on the analytics bus when a match centre tab is shown for a loaded game. */
public class AnalyticsEventGameDetail {
    /** Title of the tab shown, e.g. "Stats". */
    public final String tabHeading;
    public final BoxScoreData data;

    public AnalyticsEventGameDetail(String tabHeading, BoxScoreData data) {
        this.tabHeading = tabHeading;
        this.data = data;
    }
}
