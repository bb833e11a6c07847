/*
 * Callback contract for the score grid's live buttons: the tapped MediaButton is handed to the
 * matching method.
 */
package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.gamestats.boxscore.data.MediaButton;

/** Told when the score grid's watch-live or listen-live button is tapped. */
public interface ScoreGridButtonListener {
    void watchLiveClicked(MediaButton button);

    void listenLiveClicked(MediaButton button);
}
