/*
 * Adds no behaviour of its own; the game id, application and listener are passed unchanged to the
 * GameStatsCardData constructor.
 */
package com.belravel.nba.mobile.gamestats.football;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The stats of a football game card: the game's box score. */
public class FootballStatsCardData extends GameStatsCardData {
    public FootballStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener) {
        super(gameId, app, listener);
    }
}
