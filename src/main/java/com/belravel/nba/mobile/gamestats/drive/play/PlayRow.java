/*
 * Wraps one Play as the item type of the plays list adapter, which reads everything it draws from
 * play.
 */
package com.belravel.nba.mobile.gamestats.drive.play;

/** A row of the plays list, holding its play. */
public class PlayRow {
    public final Play play;

    public PlayRow(Play play) {
        this.play = play;
    }
}
