package com.belravel.nba.mobile.statistics.team.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.standings.data.League;

/**
 * The team part of a team stats feed: the team's id, tricode and name (attributes {@code Id},
 * {@code TriCode}, {@code Name} of the root, or children of those names) and its division's
 * standings ({@code Division}, a {@link League} table; empty when absent).
 */
public class TeamData {

    public String id;
    public String tricode;
    public String name;
    public League division;

    public TeamData(Node root) {
        id = read(root, "Id");
        tricode = read(root, "TriCode");
        name = read(root, "Name");
        Node divisionNode = root.getChildWithName("Division");
        division = new League(divisionNode == null ? new Node() : divisionNode);
    }

    private static String read(Node root, String name) {
        String value = root.getAttributeWithName(name);
        return value.isEmpty() ? root.getTextForChild(name).trim() : value;
    }
}
