package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A player's recent-games table:
 * {@code <RecentGameStats Heading=".."><Header><Stat/>*</Header><Game><Stat/>*</Game>*</RecentGameStats>}.
 * As a stats group it holds the column titles; {@link #games} holds one row per game.
 */
public class RecentGameStats extends StatsGroup {

    private static final long serialVersionUID = 1L;

    public String heading;
    public ArrayList<StatsGroup> games = new ArrayList<>();

    public RecentGameStats(Node node) {
        heading = node.getAttributeWithName("Heading");
        readHeader(this, node.getChildWithName("Header"));
        for (Node gameNode : node.getChildrenWithName("Game")) {
            games.add(readRow(gameNode));
        }
    }

    /** Adds the {@code Stat} cells of {@code header} (if any) to {@code group}. */
    static void readHeader(StatsGroup group, Node header) {
        if (header != null) {
            for (Node statNode : header.getChildrenWithName("Stat")) {
                group.add(new SortStat(statNode));
            }
        }
        group.count = group.size();
    }

    /** One table row from the {@code Stat} cells of {@code rowNode}. */
    static StatsGroup readRow(Node rowNode) {
        StatsGroup row = new StatsGroup();
        for (Node statNode : rowNode.getChildrenWithName("Stat")) {
            row.add(new SortStat(statNode));
        }
        row.count = row.size();
        return row;
    }
}
