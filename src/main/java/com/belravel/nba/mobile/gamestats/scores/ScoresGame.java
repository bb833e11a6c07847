/*
 * Holds a score row's game media in a list that is never null, in the order given.
 */
package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.model.MediaItem;

import java.util.ArrayList;

/**
 * A game of a league scores list as a score row holds it; the row's watch button plays the
 * first of the game's media.
 */
public class ScoresGame {
    public ArrayList<MediaItem> gameMedia = new ArrayList<>();
}
