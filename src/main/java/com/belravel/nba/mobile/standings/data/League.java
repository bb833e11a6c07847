/*
 * Builds one standings table from a node: a heading, an optional header row of SortStat column
 * cells stored as the list's only element, and one Standing per Team child. The header and the
 * teams' rows are read separately; they are paired only when the table is drawn.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One standings table (a league, division, conference, ...):
 * {@code <League Heading=".."><Header><Stat Type Value PluralDesc/>*</Header><Team/>*</League>}.
 * As a list it holds the header row ({@code get(0)}, the column titles; none without a Header);
 * {@link #teams} holds the teams in ladder order.
 */
public class League extends ArrayList<StatsGroup> {

    private static final long serialVersionUID = 1L;

    public String heading;
    public ArrayList<Standing> teams = new ArrayList<>();

    public League(Node node) {
        heading = node.getAttributeWithName("Heading");
        // A table that carries only a Name still gets a heading.
        if (heading.isEmpty()) {
            heading = node.getAttributeWithName("Name");
        }

        // Without a Header the table is empty (size 0), so screens can tell there is nothing to show.
        Node headerNode = node.getChildWithName("Header");
        if (headerNode != null) {
            StatsGroup header = new StatsGroup();
            for (Node statNode : headerNode.getChildrenWithName("Stat")) {
                header.add(new SortStat(statNode));
            }
            // count is set to the number of cells read; five Stat children give 5.
            header.count = header.size();
            add(header);
        }

        for (Node teamNode : node.getChildrenWithName("Team")) {
            teams.add(new Standing(teamNode));
        }
    }
}
