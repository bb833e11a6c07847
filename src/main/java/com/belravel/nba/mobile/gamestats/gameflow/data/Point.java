/*
 * The constructor copies a Point node's attributes. points derives each team's numeric total from
 * the explicit points attribute or from the AFL score text, and Percent becomes sectionFraction. x
 * and sectionLabel are not set here: Section fills the label and GameFlowData fills x from
 * sectionFraction. getMargin gives home minus away, which BaseGameFlowView flips to the app team's
 * view.
 */
package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One moment of the game flow: the score of each team after a scoring event, where it sits on the
 * chart and the text shown for it when the cursor rests on it. Read from a {@code Point} node:
 * {@code <Point Time HomeTeam AwayTeam HomeScore AwayScore HomePoints AwayPoints Line1 ImageUrl Percent/>}.
 */
public class Point implements Serializable {
    private static final long serialVersionUID = -7365051214402706417L;

    /** Tri-codes of the two teams. */
    public String home_team;
    public String away_team;
    /** AFL score text (e.g. "5.3.33") of each team. */
    public String homeAflScore;
    public String awayAflScore;
    /** Points of each team, from which the margin is drawn. */
    public int homePoints;
    public int awayPoints;
    /** Game clock of the event, e.g. "Q2 12:31". */
    public String time;
    public String line1;
    public String imageUrl;
    /** Horizontal place on the chart, 0 (start of the game) to 1 (end of the last section). */
    public float x;
    /** Label of the section (period) the point belongs to. */
    public String sectionLabel;

    /** Where the point sits within its section (0..1), or a negative value when the feed gives none. */
    float sectionFraction;

    public Point(Node node) {
        home_team = node.getAttributeWithName("HomeTeam");
        away_team = node.getAttributeWithName("AwayTeam");
        homeAflScore = node.getAttributeWithName("HomeScore");
        awayAflScore = node.getAttributeWithName("AwayScore");
        homePoints = points(node.getAttributeWithName("HomePoints"), homeAflScore);
        awayPoints = points(node.getAttributeWithName("AwayPoints"), awayAflScore);
        time = node.getAttributeWithName("Time");
        line1 = node.getAttributeWithName("Line1");
        imageUrl = node.getAttributeWithName("ImageUrl");
        String percent = node.getAttributeWithName("Percent");
        // -1 is the marker that tells GameFlowData to spread the section's points evenly; an empty
        // Percent keeps it.
        sectionFraction = -1f;
        if (!percent.isEmpty()) {
            try {
                // Percent is read as 0 to 100. For example, "37.5" gives 0.375, and "150" or "-5"
                // are clamped to 1 or 0.
                sectionFraction = Math.max(0f, Math.min(1f, Float.parseFloat(percent) / 100f));
            } catch (NumberFormatException e) {
                // Unreadable Percent text falls back to even spreading, the same as an empty one.
                sectionFraction = -1f;
            }
        }
    }

    /** Home points minus away points. */
    public int getMargin() {
        return homePoints - awayPoints;
    }

    /**
     * The points given, else the last part of an AFL score ("5.3.33" gives 33); 0 when neither
     * reads as a number.
     */
    static int points(String points, String aflScore) {
        String text = points;
        // The AFL score is used only when the points text is empty.
        if (text.isEmpty() && !aflScore.isEmpty()) {
            // The dot is escaped because split takes a regular expression. "5.3.33" splits into 5,
            // 3 and 33.
            String[] parts = aflScore.split("\\.");
            text = parts[parts.length - 1];
        }
        try {
            // Empty text gives 0, and surrounding spaces are trimmed before parsing. Text such as
            // "abc" lands in the catch and also gives 0.
            return text.isEmpty() ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
