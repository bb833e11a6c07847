/*
 * Passes the game id, application and listener straight to GameStatsCardData and adds no fields or
 * behaviour of its own.
 */
package com.belravel.nba.mobile.gamestats.soccer;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The stats of a soccer game card: the game's box score. */
public class SoccerStatsCardData extends GameStatsCardData {
    public SoccerStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener) {
        super(gameId, app, listener);
    }
}
