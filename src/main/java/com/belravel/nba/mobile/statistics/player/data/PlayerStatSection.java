package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A player's career table: {@code <StatSection Heading=".."><Header><Stat/>*</Header><Season><Stat/>*</Season>*</StatSection>}.
 * As a stats group it holds the column titles; {@link #seasons} holds one row per season.
 */
public class PlayerStatSection extends StatsGroup {

    private static final long serialVersionUID = 1L;

    public String heading;
    public ArrayList<StatsGroup> seasons = new ArrayList<>();

    public PlayerStatSection(Node node) {
        heading = node.getAttributeWithName("Heading");
        RecentGameStats.readHeader(this, node.getChildWithName("Header"));
        for (Node seasonNode : node.getChildrenWithName("Season")) {
            seasons.add(RecentGameStats.readRow(seasonNode));
        }
    }
}
