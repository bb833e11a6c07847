/*
 * Caches per-game stats and team-leader data and passes each finished load to the listeners
 * registered for its key. The first registration for a key creates the data object, stores it at
 * once and gives it an internal listener; when loading finishes, that listener calls every
 * listener then registered under the key. Later registrations reuse the stored object and may be
 * called back at once. refreshAll re-creates the stored objects so registered listeners get fresh
 * results. The unregister methods and clearListeners only detach listeners and leave cached data
 * in place.
 */
package com.belravel.nba.mobile.gamestats;

import android.app.Application;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData;
import com.belravel.nba.mobile.gamestats.football.FootballStatsCardData;
import com.belravel.nba.mobile.gamestats.hockey.HockeyStatsCardData;
import com.belravel.nba.mobile.gamestats.leaders.TeamLeadersData;
import com.belravel.nba.mobile.gamestats.soccer.SoccerStatsCardData;
import com.belravel.nba.mobile.util.config.Config;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameStatsCache {
    public Application app;
    public ConcurrentMap<String, GameStatsCardData> gameStatsDataMap = new ConcurrentHashMap<String, GameStatsCardData>();
    /**
     * Keyed by game id, so several listeners can wait on one shared load.
     */
    public ConcurrentMap<String, CopyOnWriteArrayList<GameStatsListener>> gameStatsListenerMap = new ConcurrentHashMap<String, CopyOnWriteArrayList<GameStatsListener>>();
    /**
     * Keyed by path followed by id, the same key used in teamLeadersDataMap.
     */
    public ConcurrentMap<String, CopyOnWriteArrayList<TeamLeadersListener>> teamLeadersListenerMap = new ConcurrentHashMap<String, CopyOnWriteArrayList<TeamLeadersListener>>();
    public ConcurrentMap<String, TeamLeadersData> teamLeadersDataMap = new ConcurrentHashMap<String, TeamLeadersData>();



    /**
     * Every key is scanned because a listener can be registered under several game ids; a key
     * whose list becomes empty stays in the map.
     */
    public void unregisterGameStatsListener(GameStatsListener listener) {

        for (String key : gameStatsListenerMap.keySet()) {
            CopyOnWriteArrayList<GameStatsListener> list = gameStatsListenerMap.get(key);

            if (list.contains(listener)) {
                list.remove(listener);

                gameStatsListenerMap.put(key, list);
            }
        }
    }

    public void unregisterTeamLeadersListener(TeamLeadersListener listener) {

        for (String key : teamLeadersListenerMap.keySet()) {
            CopyOnWriteArrayList<TeamLeadersListener> list = teamLeadersListenerMap.get(key);

            if (list.contains(listener)) {
                list.remove(listener);

                teamLeadersListenerMap.put(key, list);
            }
        }
    }

    /**
     * Cached data and pending loads remain; their completion callbacks then find no listeners and
     * do nothing.
     */
    public void clearListeners() {
        gameStatsListenerMap.clear();
        teamLeadersListenerMap.clear();
    }


    public interface GameStatsListener {

        /*
        When game stats are loaded, this method will be called

        @param game_id
        @param gameStatsCardData
         */
        public void onGameStatsLoaded(String game_id, GameStatsCardData gameStatsCardData);
    }

    public interface TeamLeadersListener {

        /*
        When team stats are loaded, this method will be called

        @param team_id
        @param teamLeadersData
         */
        public void onTeamLeadersLoaded(String team_id, TeamLeadersData teamLeadersData);
    }


    public GameStatsCache(Application app) {
        this.app = app;

    }

    public void refreshAll() {
        // loadGameStats overwrites each entry under the same key, so the key set seen by this loop
        // does not change.
        for(String game_id : gameStatsDataMap.keySet()) {
            loadGameStats(game_id);
        }

        // The keys are copied first because each entry is removed and added back inside the loop.
        for(String key : teamLeadersDataMap.keySet().toArray(new String[0])) {
            TeamLeadersData data = teamLeadersDataMap.get(key);
            // Removal is required, since loadTeamLeadersStats returns without loading when the key
            // is still present.
            teamLeadersDataMap.remove(key);
            loadTeamLeadersStats(data.id, data.path, data.path + data.id);
        }
    }

    public void registerForGameStatsCallback(String game_id, GameStatsListener gameStatsListener) {
        CopyOnWriteArrayList<GameStatsListener> list;

        if (gameStatsListenerMap.containsKey(game_id)) {
            list = gameStatsListenerMap.get(game_id);
            list.add(gameStatsListener);
        } else {
            list = new CopyOnWriteArrayList<GameStatsListener>();
            list.add(gameStatsListener);
        }

        // A new list must be stored here; for an existing list this puts back the same list.
        gameStatsListenerMap.put(game_id, list);

        if (gameStatsDataMap.containsKey(game_id)) {
            // If the stored object is still loading, the listener added above is called later by
            // the fan-out in loadGameStats.
            if (gameStatsDataMap.get(game_id).allLoaded()) {
                gameStatsListener.onGameStatsLoaded(game_id, gameStatsDataMap.get(game_id));
            }
        } else {
            loadGameStats(game_id);
        }

    }

    public void registerForTeamLeadersCallback(String id, String path, TeamLeadersListener teamLeadersListener) {

        // Plain concatenation, so path "a" with id "7" gives "a7", and the pairs ("a1", "2") and
        // ("a", "12") share the key "a12".
        String key = path+id;

        CopyOnWriteArrayList<TeamLeadersListener> list;

        if (teamLeadersListenerMap.containsKey(key)) {
            list = teamLeadersListenerMap.get(key);
            list.add(teamLeadersListener);
        } else {
            list = new CopyOnWriteArrayList<TeamLeadersListener>();
            list.add(teamLeadersListener);
        }

        teamLeadersListenerMap.put(key, list);

        if (teamLeadersDataMap.containsKey(key)) {
            // The cached object is passed without checking whether it has finished loading, and
            // the key is passed in place of the id.
            teamLeadersListener.onTeamLeadersLoaded(key, teamLeadersDataMap.get(key));
        } else {
            loadTeamLeadersStats(id, path, key);
        }
    }

    private void loadGameStats(final String game_id) {

        DLog.v("Refresh", "In loadGameStats() for game id: "+game_id);

        GameStatsCardData statsCardData = getGameStatsCardData(game_id, new GameStatsListener() {
            @Override
            public void onGameStatsLoaded(String game_id, GameStatsCardData gameStatsCardData) {
                // The list is read on each completion, so listeners added after the load started
                // are included; iterating a CopyOnWriteArrayList uses a snapshot, so unregistering
                // during a callback is allowed.
                if (gameStatsListenerMap != null && gameStatsListenerMap.containsKey(game_id)) {
                    for(GameStatsListener listener : gameStatsListenerMap.get(game_id)) {
                        listener.onGameStatsLoaded(game_id, gameStatsCardData);
                    }
                }
            }
        });

        // Storing right away lets registerForGameStatsCallback see the key and skip a second load
        // while this one is pending.
        gameStatsDataMap.put(game_id, statsCardData);
    }

    private void loadTeamLeadersStats(String id, String path, String key) {

        // Stops duplicate loads for a key that already has an object, loaded or not.
        if (teamLeadersDataMap.containsKey(key)) {
            return;
        }

        TeamLeadersData teamLeadersData = new TeamLeadersData(id, path, app, new TeamLeadersListener() {
            @Override
            public void onTeamLeadersLoaded(String key, TeamLeadersData teamLeadersData) {
                if (teamLeadersListenerMap != null && teamLeadersListenerMap.containsKey(key)) {
                    for(TeamLeadersListener listener : teamLeadersListenerMap.get(key)) {
                        listener.onTeamLeadersLoaded(key, teamLeadersData);
                    }
                }
            }
        });

        teamLeadersDataMap.put(key, teamLeadersData);
    }

    private GameStatsCardData getGameStatsCardData(String game_id, GameStatsListener listener) {

        // Checked in order NFL, NHL or AHL, MLS, then basketball for any other configuration.
        if (Config.isNFLApp()) {
            return new FootballStatsCardData(game_id, app, listener);
        }
        else if (Config.isNHLApp() || Config.isAHLApp()) {

            String commissId = null;

            // An NHL app passes "NHL" and an AHL app passes "AHL", so one hockey class serves both
            // leagues.
            if (Config.isNHLApp()) {
                commissId = "NHL";
            } else if (Config.isAHLApp()) {
                commissId = "AHL";
            }

            return new HockeyStatsCardData(game_id, app, listener, commissId);
        }
        else if (Config.isMLSApp()) {
            return new SoccerStatsCardData(game_id, app, listener);
        } else if (Config.isMLSApp()) {
            return new SoccerStatsCardData(game_id, app, listener);
        } else { //NBA app
            return new BasketballStatsCardData(game_id, app, listener);
        }
    }
 }
