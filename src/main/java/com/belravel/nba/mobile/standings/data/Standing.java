/*
 * Turns one Team element into a Standing that holds exactly one StatsGroup row of SortStat cells,
 * plus the team's id, tri-code and client-team flag.
 */
package com.belravel.nba.mobile.standings.data;

import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One team's line of a ladder: {@code <Team Id TriCode IsClientTeam="true|false"><Stat/>*</Team>}.
 * As a list it holds the team's row of cells ({@code get(0)}), in the columns of its league's header.
 */
public class Standing extends ArrayList<StatsGroup> {

    private static final long serialVersionUID = 1L;

    public String teamId;
    public String triCode;
    /** True for the app's own club, whose line is drawn in bold. */
    public boolean is_client_team;

    public Standing(Node node) {
        teamId = node.getAttributeWithName("Id");
        triCode = node.getAttributeWithName("TriCode");
        is_client_team = node.getBooleanAttributeWithName("IsClientTeam");

        // The row is added even when there are no Stat children, so get(0) always exists, with
        // count 0 in that case; cells line up with the header by position.
        StatsGroup row = new StatsGroup();
        for (Node statNode : node.getChildrenWithName("Stat")) {
            row.add(new SortStat(statNode));
        }
        row.count = row.size();
        add(row);
    }
}
