/*
 * The constructor reads the home flag and builds a Section for each Section child, and each
 * Section builds its Points. It then gives each point its chart x and collects every point into
 * one list in game order. The query methods read only that list: its size, its latest point, the
 * point nearest a chart position and the largest margin used for the chart scale. allPoints is
 * filled only in the constructor, so sections added to the public list afterwards never reach it.
 */
package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The flow of one game: its sections (periods) of scoring points, laid out left to right on a
 * 0..1 axis where every section takes an equal share. Parsed from the game-flow feed:
 * {@code <GameFlow ClientIsHome="true"><Section Label="Q1"><Point .../>...</Section>...</GameFlow>}.
 */
public class GameFlowData implements Serializable {
    private static final long serialVersionUID = 8026518011634574290L;

    public List<Section> sections = new ArrayList<>();
    /** True when the app's own team is the home side; it then gets the first chart colour. */
    public boolean client_is_home;

    private final List<Point> allPoints = new ArrayList<>();

    public GameFlowData(Node node) {
        client_is_home = node.getBooleanAttributeWithName("ClientIsHome");
        for (Node sectionNode : node.getChildrenWithName("Section")) {
            sections.add(new Section(sectionNode));
        }
        int count = sections.size();
        for (int s = 0; s < count; s++) {
            List<Point> points = sections.get(s).points;
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                // Without a place in the section the points of a section are spread evenly.
                float within = point.sectionFraction >= 0 ? point.sectionFraction : (i + 1f) / points.size();
                // Each section takes 1/count of the axis. A point halfway through section 1 of 4
                // gets (1 + 0.5) / 4 = 0.375.
                point.x = (s + within) / count;
                allPoints.add(point);
            }
        }
    }

    /** Number of points over all sections. */
    public int size() {
        return allPoints.size();
    }

    /** Every point in game order. */
    public List<Point> getPoints() {
        return allPoints;
    }

    /** The most recent point, or null when there is none. */
    public Point getLatestPoint() {
        return allPoints.isEmpty() ? null : allPoints.get(allPoints.size() - 1);
    }

    public boolean isLatestPoint(Point point) {
        // Compares identity, not equality, so only the very object held as the last point matches.
        return point != null && point == getLatestPoint();
    }

    /** The point nearest to {@code x} (0..1 across the chart); null when there are none. */
    public Point getClosestPoint(float x) {
        Point closest = null;
        // Only a strictly smaller distance replaces the current choice, so a tie keeps the earlier
        // point. An empty game returns null.
        float best = Float.MAX_VALUE;
        for (Point point : allPoints) {
            float distance = Math.abs(point.x - x);
            if (distance < best) {
                best = distance;
                closest = point;
            }
        }
        return closest;
    }

    /** Largest absolute margin in the game, at least 1 so the chart always has a scale. */
    public int getMaxMargin() {
        // Starting at 1 keeps the chart scale finite for a game with no points or with no lead.
        int max = 1;
        for (Point point : allPoints) {
            max = Math.max(max, Math.abs(point.getMargin()));
        }
        return max;
    }
}
