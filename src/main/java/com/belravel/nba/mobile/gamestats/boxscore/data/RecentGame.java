/*
 * Copies four attributes of one past-game node into public strings exactly as given; nothing is
 * parsed or checked, so the card shows the feed's text unchanged.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One earlier meeting of the two teams, shown on the pre-match card. */
public class RecentGame implements Serializable {
    private static final long serialVersionUID = 3206547129750880413L;

    public String round;
    public String venue;
    public String result;
    /** Tri-code of the winner; picks the card colour and logo. */
    public String winningTeam;

    public RecentGame(Node node) {
        round = node.getAttributeWithName("Round");
        venue = node.getAttributeWithName("Venue");
        result = node.getAttributeWithName("Result");
        winningTeam = node.getAttributeWithName("WinningTeam");
    }
}
