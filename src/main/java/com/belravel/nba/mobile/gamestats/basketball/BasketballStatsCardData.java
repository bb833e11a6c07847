/*
 * Basketball game-card stats: adds nothing to GameStatsCardData and only passes the game id,
 * application and listener through to its constructor.
 */
package com.belravel.nba.mobile.gamestats.basketball;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

/** The stats of a basketball game card: the game's box score. */
public class BasketballStatsCardData extends GameStatsCardData {
    public BasketballStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener) {
        super(gameId, app, listener);
    }
}
