/*
 * The constructor adds the Header's stats to the section itself as column titles, then builds a
 * Player row for each Player child. Each row is a StatsGroup of its own stats, with the label in
 * cell 0. Both the section and every row set count once their stats are added. StatsGroupView
 * shows this header over the players list and uses getRowTag to say which player a tap opened.
 */
package com.belravel.nba.mobile.gamestats.player.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;

import java.util.ArrayList;

/**
 * One table of a team's player box score:
 * {@code <Section Heading><Header><Stat/>*</Header><Player Id><Stat/>*</Player>*</Section>}.
 * As a stats group it holds the column titles; {@link #players} holds one row per player.
 */
public class GamePlayerSection extends StatsGroup {
    private static final long serialVersionUID = -3460733740346802158L;

    public String heading;
    /** Tri-code of the team the section belongs to. */
    public String triCode;
    public ArrayList<Player> players = new ArrayList<>();

    public GamePlayerSection(Node node, String triCode) {
        this.triCode = triCode;
        heading = node.getAttributeWithName("Heading");
        Node header = node.getChildWithName("Header");
        // The Header is optional; without it the section has no column titles and count ends at 0.
        if (header != null) {
            for (Node stat : header.getChildrenWithName("Stat")) {
                add(new SortStat(stat));
            }
        }
        // count is set only after all header stats are added, so it equals the number read.
        // StatsGroupView takes the larger of count and size when it works out the columns.
        count = size();
        for (Node player : node.getChildrenWithName("Player")) {
            players.add(new Player(player, triCode));
        }
    }

    /** A player's row of stats; its tag is the player id a tap opens. */
    public static class Player extends StatsGroup implements StatsGroupView.TaggedRow {
        private static final long serialVersionUID = 4407911620227811309L;

        public String id;
        public String triCode;

        public Player(Node node, String triCode) {
            this.triCode = triCode;
            id = node.getAttributeWithName("Id");
            for (Node stat : node.getChildrenWithName("Stat")) {
                add(new SortStat(stat));
            }
            // Set after the stats are added, the same as the header, so count matches this row's
            // number of cells.
            count = size();
        }

        @Override
        public String getRowTag() {
            // The player id becomes the tag of the StatRow on the row's view.
            return id;
        }
    }
}
