package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One player card stat: {@code <Item GraphType="PercentCircle|Bar" Title Stat StatValueNum StatMaxNum/>}.
 * {@link #stat} is the display text ("75%"), {@link #statValueNum} and {@link #statMaxNum} the
 * numbers the graph is drawn from; an absent or unreadable number is 0.
 */
public class PlayerCardStatItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String graphType;
    public String title;
    public String stat;
    public float statValueNum;
    public float statMaxNum;

    public PlayerCardStatItem(Node node) {
        graphType = node.getAttributeWithName("GraphType");
        title = node.getAttributeWithName("Title");
        stat = node.getAttributeWithName("Stat");
        statValueNum = parse(node.getAttributeWithName("StatValueNum"));
        statMaxNum = parse(node.getAttributeWithName("StatMaxNum"));
    }

    private static float parse(String value) {
        try {
            return value.trim().isEmpty() ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
