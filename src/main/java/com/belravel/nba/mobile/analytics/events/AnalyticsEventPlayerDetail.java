/*
 * Immutable wrapper that hands a loaded player's data to analytics listeners; the reference is
 * stored as passed.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.nba.mobile.statistics.player.data.PlayerData;

/** Posted on the analytics bus when a player profile has loaded. */
public class AnalyticsEventPlayerDetail {
    public final PlayerData data;

    public AnalyticsEventPlayerDetail(PlayerData data) {
        this.data = data;
    }
}
