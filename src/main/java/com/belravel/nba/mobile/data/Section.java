/*
 * Reads the Name of a section element and its Team children in document order; TeamList also runs
 * this on the root of a flat list, where Name may be absent.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * One named group of teams in a {@link TeamList}.
 */
public class Section {

    public String name;
    public ArrayList<Team> teams = new ArrayList<>();

    public Section(Node node) {
        name = node.getAttributeWithName("Name");
        for (Node teamNode : node.getChildrenWithName("Team")) {
            teams.add(new Team(teamNode));
        }
    }
}
