/*
 * A single enum instance keeps the favourite team id in memory and stores the id, name and tri
 * code in the default shared preferences. setFavorite and removeFavorite change the cache and the
 * stored keys together. getPrefsFavoriteTeamId fills the cache from preferences the first time it
 * finds it empty.
 */
package com.belravel.nba.mobile.team.aflw;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public enum TeamFavoriteSingleton
{
    INSTANCE;
    private String mFavoriteTeamId;

    public void setFavorite(Context context, String triCode, String teamName, String teamId)
    {
        mFavoriteTeamId = teamId;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // All three keys go into one edit, and commit writes them synchronously before the method
        // returns.
        prefs.edit().putString("Home activity shared prefs favorite team id",teamId).putString("Home activity shared prefs favorite team name",teamName).putString("Home activity shared prefs favorite team tricode",triCode).commit();
    }
    public void removeFavorite(Context context)
    {
        mFavoriteTeamId = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .remove("Home activity shared prefs favorite team tricode")
                .remove("Home activity shared prefs favorite team name")
                .remove("Home activity shared prefs favorite team id")
                .commit();
    }
    public String getPrefsFavoriteTeamId(Context context)
    {
        // A null cache means either nothing has been read yet or no favourite is set. In the
        // second case each call reads preferences again and returns null.
        if(mFavoriteTeamId == null)
        {
            mFavoriteTeamId = PreferenceManager.getDefaultSharedPreferences(context).getString("Home activity shared prefs favorite team id", null);
        }
        return mFavoriteTeamId;
    }
}
