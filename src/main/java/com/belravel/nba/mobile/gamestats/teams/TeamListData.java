/*
 * Parses a game's team-list feed into Serializable sections that the team screens read. The
 * constructor builds each team and section from optional child nodes. Missing nodes give empty
 * lists, and a missing Field side gives a null map. The BasicList is flattened into one list in
 * which header Player rows come before each section's players. The has* flags are computed last,
 * because their fallbacks depend on whether the parsed sections are empty.
 */
package com.belravel.nba.mobile.gamestats.teams;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The team lists of one game, parsed from the teams feed:
 * <pre>
 * &lt;TeamList&gt;
 *   &lt;HomeTeam TriCode FullName/&gt; &lt;AwayTeam TriCode FullName/&gt;
 *   &lt;Ins&gt;&lt;Home&gt;&lt;Player Id Number Name New/&gt;...&lt;/Home&gt;&lt;Away&gt;...&lt;/Away&gt;&lt;/Ins&gt;
 *   &lt;Outs&gt;(same)&lt;/Outs&gt;
 *   &lt;Field&gt;&lt;Home&gt;&lt;Player Position="BPL" .../&gt;...&lt;/Home&gt;&lt;Away&gt;...&lt;/Away&gt;&lt;/Field&gt;
 *   &lt;Interchanges&gt;(same as Ins)&lt;/Interchanges&gt;
 *   &lt;Emergencies&gt;(same as Ins)&lt;/Emergencies&gt;
 *   &lt;BasicList&gt;&lt;Section Heading&gt;&lt;Player .../&gt;...&lt;/Section&gt;...&lt;/BasicList&gt;
 * &lt;/TeamList&gt;
 * </pre>
 * A section is shown (its has* flag set) when the feed sends it with at least one player, unless
 * the root says otherwise through a HasInsOuts / HasFieldData / HasInterchanges /
 * HasBasicPlayerList attribute.
 */
public class TeamListData implements Serializable {
    private static final long serialVersionUID = -1519420313925532180L;

    public boolean hasInsOuts;
    public boolean hasFieldData;
    public boolean hasInterchanges;
    public boolean hasBasicPlayerList;

    public Team HomeTeam;
    public Team AwayTeam;

    public InsOuts InsSection;
    public InsOuts OutsSection;
    public TeamListSection InterchangeSection;
    public TeamListSection EmergencySection;
    public Field FieldSection;
    /** The plain list: a header row for each section, then its players. */
    public ArrayList<Player> basicPlayerList = new ArrayList<>();

    /**
     * The sections are built first, because the flag calls at the end need their isEmpty results
     * as fallbacks.
     */
    public TeamListData(Node node) {
        HomeTeam = new Team(node.getChildWithName("HomeTeam"));
        AwayTeam = new Team(node.getChildWithName("AwayTeam"));

        InsSection = new InsOuts(node.getChildWithName("Ins"));
        OutsSection = new InsOuts(node.getChildWithName("Outs"));
        InterchangeSection = new TeamListSection(node.getChildWithName("Interchanges"));
        EmergencySection = new TeamListSection(node.getChildWithName("Emergencies"));
        FieldSection = new Field(node.getChildWithName("Field"));

        Node basic = node.getChildWithName("BasicList");
        if (basic != null) {
            for (Node section : basic.getChildrenWithName("Section")) {
                // A heading row is added even for a section with no players. One empty Section
                // therefore makes basicPlayerList non-empty, so hasBasicPlayerList defaults to
                // true.
                basicPlayerList.add(Player.header(section.getAttributeWithName("Heading")));
                for (Node player : section.getChildrenWithName("Player")) {
                    basicPlayerList.add(new Player(player));
                }
            }
        }

        // Ins and Outs share one flag. If either one has a player, both are shown unless
        // HasInsOuts says otherwise.
        hasInsOuts = flag(node, "HasInsOuts", !InsSection.isEmpty() || !OutsSection.isEmpty());
        hasFieldData = flag(node, "HasFieldData", !FieldSection.isEmpty());
        hasInterchanges = flag(node, "HasInterchanges", !InterchangeSection.isEmpty());
        hasBasicPlayerList = flag(node, "HasBasicPlayerList", !basicPlayerList.isEmpty());
    }

    /**
     * An empty attribute gives the fallback. Otherwise Boolean.parseBoolean decides, ignoring
     * case, so "TRUE" gives true while "yes" or "1" gives false. An explicit "false" hides a
     * section even when it has players.
     */
    private static boolean flag(Node node, String attribute, boolean fallback) {
        String value = node.getAttributeWithName(attribute);
        return value.isEmpty() ? fallback : Boolean.parseBoolean(value.trim());
    }

    /**
     * Never returns null. A null parent or a missing side gives an empty list, so isEmpty and
     * callers can iterate without checks.
     */
    private static List<Player> players(Node parent, String side) {
        List<Player> players = new ArrayList<>();
        Node sideNode = parent == null ? null : parent.getChildWithName(side);
        if (sideNode != null) {
            for (Node player : sideNode.getChildrenWithName("Player")) {
                players.add(new Player(player));
            }
        }
        return players;
    }

    /** A team of the game. */
    public static class Team implements Serializable {
        private static final long serialVersionUID = 6081853870043129518L;

        private final String triCode;
        private final String fullName;

        public Team(Node node) {
            // A missing team node gives "" for both fields.
            triCode = node == null ? "" : node.getAttributeWithName("TriCode");
            fullName = node == null ? "" : node.getAttributeWithName("FullName");
        }

        public String getTriCode() {
            return triCode;
        }

        public String getFullName() {
            return fullName;
        }
    }

    /** A player on a list; a header row carries only {@link #getHeading()}. */
    public static class Player implements Serializable {
        private static final long serialVersionUID = -4640129785391520941L;

        private String id = "";
        private String number = "";
        private String name = "";
        private String position = "";
        private boolean isNew;
        private boolean header;
        private String heading = "";

        /**
         * Leaves every field at its default, so a header row has no id, number or name, and a tap
         * on it is ignored.
         */
        private Player() {
        }

        public Player(Node node) {
            id = node.getAttributeWithName("Id");
            number = node.getAttributeWithName("Number");
            name = node.getAttributeWithName("Name");
            position = node.getAttributeWithName("Position");
            isNew = node.getBooleanAttributeWithName("New");
        }

        /**
         * Package-private, so only code in this package can create heading rows.
         */
        static Player header(String heading) {
            Player player = new Player();
            player.header = true;
            player.heading = heading;
            return player;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        /** Field position key (BPL, FB, ... R); "" off the field. */
        public String getPosition() {
            return position;
        }

        /** True for a player new to the side this week. */
        public boolean isNew() {
            return isNew;
        }

        public boolean isHeader() {
            return header;
        }

        public String getHeading() {
            return heading;
        }
    }

    /** Players coming into (or going out of) each side. */
    public static class InsOuts implements Serializable {
        private static final long serialVersionUID = 3398232750018736512L;

        public List<Player> Home;
        public List<Player> Away;

        public InsOuts(Node node) {
            Home = players(node, "Home");
            Away = players(node, "Away");
        }

        /**
         * True only when both sides have no players.
         */
        public boolean isEmpty() {
            return Home.isEmpty() && Away.isEmpty();
        }
    }

    /** A list of players for each side (interchanges, emergencies). */
    public static class TeamListSection implements Serializable {
        private static final long serialVersionUID = -8870016823506003526L;

        public List<Player> Home;
        public List<Player> Away;

        public TeamListSection(Node node) {
            Home = players(node, "Home");
            Away = players(node, "Away");
        }

        public boolean isEmpty() {
            return Home.isEmpty() && Away.isEmpty();
        }
    }

    /** The starting eighteen of each side, by field position; a side not sent is null. */
    public static class Field implements Serializable {
        private static final long serialVersionUID = 1944283590671431263L;

        public HashMap<String, Player> HomeMap;
        public HashMap<String, Player> AwayMap;

        public Field(Node node) {
            HomeMap = positions(node, "Home");
            AwayMap = positions(node, "Away");
        }

        private static HashMap<String, Player> positions(Node node, String side) {
            // A side that is not sent gives null rather than an empty map. Readers must check for
            // null, as isEmpty does.
            Node sideNode = node == null ? null : node.getChildWithName(side);
            if (sideNode == null) {
                return null;
            }
            HashMap<String, Player> map = new HashMap<>();
            // Looks up the side node again through players, which also returns the players in feed
            // order.
            for (Player player : players(node, side)) {
                if (!player.getPosition().isEmpty()) {
                    // Keys are upper-cased with Locale.US, so "bpl" and "BPL" both become "BPL" on
                    // any device language. A repeated position keeps the last player, and players
                    // with no position are left out.
                    map.put(player.getPosition().toUpperCase(java.util.Locale.US), player);
                }
            }
            return map;
        }

        public boolean isEmpty() {
            // Treats a null map the same as an empty one, so a Field node with no sides counts as
            // empty.
            return (HomeMap == null || HomeMap.isEmpty()) && (AwayMap == null || AwayMap.isEmpty());
        }
    }
}
