/*
 * The constructor builds one TeamSections from the HomeTeam child and one from the AwayTeam child.
 * Each section is given its team's tri-code, and every player row inside it gets the same code. A
 * side without a node is still a list, empty and with tri-code "", so callers can always iterate
 * both homeTeam and awayTeam.
 */
package com.belravel.nba.mobile.gamestats.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player box score of a game, parsed from the players feed:
 * {@code <GamePlayers><HomeTeam TriCode><Section .../>*</HomeTeam><AwayTeam TriCode>...</AwayTeam></GamePlayers>};
 * each side is the list of its {@link GamePlayerSection}s (empty before the game).
 */
public class GamePlayerData implements Serializable {
    private static final long serialVersionUID = 2175893319467950711L;

    /** Which table the box score shows. */
    public enum Team {
        Home, Away, All
    }

    public TeamSections homeTeam;
    public TeamSections awayTeam;

    public GamePlayerData(Node node) {
        homeTeam = new TeamSections(node.getChildWithName("HomeTeam"));
        awayTeam = new TeamSections(node.getChildWithName("AwayTeam"));
    }

    /** A team's sections, with its tri-code. */
    public static class TeamSections extends ArrayList<GamePlayerSection> {
        private static final long serialVersionUID = -8813716405093413215L;

        /**
         * Starts as "" so that a side without a node still has a tri-code to pass on.
         */
        public String triCode = "";

        public TeamSections(Node node) {
            // A null node leaves this list empty and keeps the tri-code "", with no parsing.
            if (node == null) {
                return;
            }
            triCode = node.getAttributeWithName("TriCode");
            for (Node section : node.getChildrenWithName("Section")) {
                add(new GamePlayerSection(section, triCode));
            }
        }
    }
}
