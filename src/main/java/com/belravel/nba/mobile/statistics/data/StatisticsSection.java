package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One stats table of a stats feed:
 * {@code <StatsSection Heading=".."><Header><Stat Value PluralDesc/>*</Header><Player ..><Stat/>*</Player>*</StatsSection>}.
 * As a list it holds the table's rows: row 0 is the header (column titles), then one row per
 * player in {@link #players} order.
 */
public class StatisticsSection extends ArrayList<StatsGroup> {

    private static final long serialVersionUID = 1L;

    public String heading;
    public ArrayList<StatisticsPlayer> players = new ArrayList<>();

    public StatisticsSection(Node node) {
        heading = node.getAttributeWithName("Heading");

        StatsGroup header = new StatsGroup();
        Node headerNode = node.getChildWithName("Header");
        if (headerNode != null) {
            for (Node statNode : headerNode.getChildrenWithName("Stat")) {
                header.add(new SortStat(statNode));
            }
        }
        header.count = header.size();
        // Always row 0, so a table without titles has an empty header rather than a player's row.
        add(header);

        for (Node playerNode : node.getChildrenWithName("Player")) {
            StatisticsPlayer player = new StatisticsPlayer(playerNode);
            players.add(player);
            add(player.stats);
        }
    }
}
