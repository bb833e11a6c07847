/*
 * Reads the Label, then builds a Point for each Point child in document order and stamps it with
 * that label. GameFlowData later reads these lists in order to give every point its x.
 */
package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One period of the game flow (a quarter or extra-time period) and its points in game order. */
public class Section implements Serializable {
    private static final long serialVersionUID = 2246305861751394583L;

    public String label;
    public List<Point> points = new ArrayList<>();

    public Section(Node node) {
        label = node.getAttributeWithName("Label");
        for (Node point : node.getChildrenWithName("Point")) {
            Point p = new Point(point);
            p.sectionLabel = label;
            points.add(p);
        }
    }
}
