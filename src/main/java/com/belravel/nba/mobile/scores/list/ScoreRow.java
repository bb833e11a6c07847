/*
 * Wraps either a Day or a Game as one row of a scores list and fixes the row type at construction,
 * so an adapter can switch on the type.
 */
package com.belravel.nba.mobile.scores.list;

import android.text.TextUtils;

import com.belravel.nba.mobile.scores.data.Day;
import com.belravel.nba.mobile.scores.data.Game;

/**
 * One row of a scores list: a day header (day set, game null) or a game (game set); a game with a
 * second line of text is a two-line row.
 */
public class ScoreRow {
    public enum Type {
        HEADER, SCORE_1_LINE, SCORE_2_LINE
    }

    public final Type type;
    public final Day day;
    public final Game game;

    public ScoreRow(Day day) {
        this.type = Type.HEADER;
        this.day = day;
        this.game = null;
    }

    public ScoreRow(Game game) {
        // TextUtils.isEmpty treats null and "" alike, so a game without line2 gets a one-line row.
        this.type = TextUtils.isEmpty(game.line2) ? Type.SCORE_1_LINE : Type.SCORE_2_LINE;
        this.day = null;
        this.game = game;
    }
}
