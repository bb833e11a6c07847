/*
 * Passes the game id, app and listener to GameStatsCardData along with one request-parameter map
 * built here, and keeps commissId so later readers can see which league was asked for.
 */
package com.belravel.nba.mobile.gamestats.hockey;

import android.app.Application;

import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;

import java.util.HashMap;
import java.util.Map;

/**
 * The stats of a hockey game card: the game's box score, asked for with the league's code
 * ("NHL", "AHL") as the commissId parameter when there is one.
 */
public class HockeyStatsCardData extends GameStatsCardData {
    public final String commissId;

    public HockeyStatsCardData(String gameId, Application app, GameStatsCache.GameStatsListener listener, String commissId) {
        super(gameId, app, listener, parameters(commissId));
        this.commissId = commissId;
    }

    private static Map<String, String> parameters(String commissId) {
        Map<String, String> parameters = new HashMap<>();
        // A null commissId gives an empty map, so the parameter is left out rather than set to
        // null.
        if (commissId != null) {
            parameters.put("commissId", commissId);
        }
        return parameters;
    }
}
