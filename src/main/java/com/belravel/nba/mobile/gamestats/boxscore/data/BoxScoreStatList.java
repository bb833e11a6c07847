/*
 * Builds a section's heading and its ordered stats from one node. The heading comes from the
 * Heading attribute, or from a Heading child's text when that attribute is empty. Each Stat child
 * becomes a BoxScoreStat, kept in feed order.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A headed section of team stats ({@code StatsSection} node with {@code Stat} children). */
public class BoxScoreStatList implements Serializable {
    private static final long serialVersionUID = 5107254301861947270L;

    public String heading;
    public List<BoxScoreStat> stats = new ArrayList<>();

    public BoxScoreStatList(Node node) {
        heading = node.getAttributeWithName("Heading");
        if (heading.isEmpty()) {
            heading = node.getTextForChild("Heading");
        }
        for (Node stat : node.getChildrenWithName("Stat")) {
            stats.add(new BoxScoreStat(stat));
        }
    }
}
