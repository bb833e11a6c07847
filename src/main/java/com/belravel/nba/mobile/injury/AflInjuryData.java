/*
 * Parses the injury feed into Team and Player objects for one game. The constructor finds the Team
 * nodes, keeps those that belong to this game, and each Team then reads its own Player children in
 * feed order. All three classes are Serializable, so the parsed result can be stored or passed as
 * a single object.
 */
package com.belravel.nba.mobile.injury;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The injury lists of a game's two teams (home first), parsed from the injury feed:
 * {@code <Injuries><Team TriCode FullName GameId><Player Id Name Injury Return/>...</Team>...</Injuries>}.
 * When the feed covers more games, only teams whose GameId is this game's (or that carry none)
 * are kept.
 */
public class AflInjuryData implements Serializable {
    private static final long serialVersionUID = -6100851926530346921L;

    public final String gameId;
    public List<Team> teams = new ArrayList<>();

    public AflInjuryData(Node node, String gameId) {
        this.gameId = gameId;
        List<Node> teamNodes = node.getChildrenWithName("Team");
        // The Teams wrapper is read only when the root has no direct Team child, so a feed that
        // has both keeps only the direct ones.
        if (teamNodes.isEmpty() && node.hasChildWithName("Teams")) {
            teamNodes = node.getChildWithName("Teams").getChildrenWithName("Team");
        }
        for (Node teamNode : teamNodes) {
            String teamGame = teamNode.getAttributeWithName("GameId");
            // A team is kept whenever either side has no id. For example, gameId "123" keeps teams
            // with GameId "123" or no GameId and drops "456". A null or empty gameId keeps every
            // team.
            if (teamGame.isEmpty() || gameId == null || gameId.isEmpty() || teamGame.equals(gameId)) {
                teams.add(new Team(teamNode));
            }
        }
    }

    /** A team and its injured players. */
    public static class Team implements Serializable {
        private static final long serialVersionUID = 5528730469411926085L;

        public String TriCode;
        public String FullName;
        public List<Player> players = new ArrayList<>();

        public Team(Node node) {
            TriCode = node.getAttributeWithName("TriCode");
            FullName = node.getAttributeWithName("FullName");
            // Players keep the feed's order, and a team with no Player child gets an empty list,
            // so hasData returns false.
            for (Node player : node.getChildrenWithName("Player")) {
                players.add(new Player(player));
            }
        }

        /** True when the team has at least one injured player to list. */
        public boolean hasData() {
            return !players.isEmpty();
        }
    }

    /** An injured player: the injury and the expected return. */
    public static class Player implements Serializable {
        private static final long serialVersionUID = 2004415227090788155L;

        public String Id;
        public String Name;
        public String Injury;
        public String Return;

        /**
         * Every field is the attribute text exactly as given; Return is not parsed into a date or
         * number.
         */
        public Player(Node node) {
            Id = node.getAttributeWithName("Id");
            Name = node.getAttributeWithName("Name");
            Injury = node.getAttributeWithName("Injury");
            Return = node.getAttributeWithName("Return");
        }
    }
}
