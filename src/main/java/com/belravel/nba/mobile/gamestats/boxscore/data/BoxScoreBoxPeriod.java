/*
 * Parses one Period node of the score box into a grid column key, a heading, a total flag and a
 * score text per team. The Column attribute picks the grid column and falls back to Name, and Name
 * falls back to Column, so either attribute alone fills both. Goals, behinds and super goals are
 * kept as raw strings behind getters, and only goals and behinds feed the fallback score text.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One column of a game's score box (a quarter, extra-time period or the full-time total): goals,
 * behinds and super goals per team, plus the plain home/away score text that non-AFL cards show.
 * Read from a {@code Period} node.
 */
public class BoxScoreBoxPeriod implements Serializable {
    private static final long serialVersionUID = 4427319385517420611L;

    /** Score-grid columns, in the order the grid lists them: full time, quarters, extra time. */
    public enum Column {
        /**
         * Declaration order is the grid's column order, and values() walks it in that order.
         */
        FT, Q1, Q2, Q3, Q4, ET1, ET2;

        /** The column named by the feed (any case), or null for a name outside the grid. */
        public static Column fromString(String name) {
            if (name == null) {
                return null;
            }
            for (Column column : values()) {
                // The match trims the feed text and ignores case, so " q1 " and "Q1" both give Q1,
                // while "OT" matches nothing and gives null.
                if (column.name().equalsIgnoreCase(name.trim())) {
                    return column;
                }
            }
            return null;
        }
    }

    /** Null when the feed names a period the AFL grid does not have (for example "OT"). */
    public Column column;
    /** Heading of the column as sent, e.g. "Q1" or "T". */
    public String name;
    /** True for the total column. */
    public boolean isTotal;
    /** Score text shown for each team; built from goals.behinds when the feed sends none. */
    public String home;
    public String away;

    private String homeGoals;
    private String homeBehinds;
    private String homeSuperGoals;
    private String awayGoals;
    private String awayBehinds;
    private String awaySuperGoals;

    public BoxScoreBoxPeriod(Node node) {
        name = node.getAttributeWithName("Name");
        String columnName = node.getAttributeWithName("Column");
        column = Column.fromString(columnName.isEmpty() ? name : columnName);
        if (name.isEmpty()) {
            name = columnName;
        }
        // A period counts as the total when the feed marks it so, or when it falls in the FT
        // column even without IsTotal.
        isTotal = node.getBooleanAttributeWithName("IsTotal") || column == Column.FT;

        homeGoals = node.getAttributeWithName("HomeGoals");
        homeBehinds = node.getAttributeWithName("HomeBehinds");
        homeSuperGoals = node.getAttributeWithName("HomeSuperGoals");
        awayGoals = node.getAttributeWithName("AwayGoals");
        awayBehinds = node.getAttributeWithName("AwayBehinds");
        awaySuperGoals = node.getAttributeWithName("AwaySuperGoals");

        home = node.getAttributeWithName("Home");
        away = node.getAttributeWithName("Away");
        // An explicit Home or Away text wins; the goals.behinds form is built only when it is
        // empty.
        if (home.isEmpty()) {
            home = scoreText(homeGoals, homeBehinds);
        }
        if (away.isEmpty()) {
            away = scoreText(awayGoals, awayBehinds);
        }
    }

    /** "goals.behinds", or whichever part is present. */
    private static String scoreText(String goals, String behinds) {
        // Goals 12 and behinds 8 give "12.8"; with behinds missing, 12 alone gives "12"; with both
        // missing the result is an empty string.
        if (goals.isEmpty() || behinds.isEmpty()) {
            return goals + behinds;
        }
        return goals + "." + behinds;
    }

    public String getHomeGoals() {
        return homeGoals;
    }

    public String getHomeBehinds() {
        return homeBehinds;
    }

    public String getHomeSuperGoals() {
        return homeSuperGoals;
    }

    public String getAwayGoals() {
        return awayGoals;
    }

    public String getAwayBehinds() {
        return awayBehinds;
    }

    public String getAwaySuperGoals() {
        return awaySuperGoals;
    }
}
