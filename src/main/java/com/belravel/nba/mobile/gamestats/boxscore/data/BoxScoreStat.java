/*
 * Reads one Stat node's attributes into public fields and derives the numbers its graph needs. The
 * constructor copies the attributes and falls back from the value attributes to the display texts.
 * getHomeNumber and getAwayNumber run parse over those strings. The fraction methods divide each
 * number by max or, when there is no max, by the sum of both numbers, clamped to the range 0 to 1.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One team-versus-team stat of a stats section. {@link #type} says how it is drawn ("VSCircle",
 * "PercentCircle", "Bar", "FullBar", "StatHeader", "TextHeader", "Text"); {@link #home} and
 * {@link #away} are the display texts, {@link #homeValue} and {@link #awayValue} the numbers the
 * graphs are drawn from, against {@link #max} when the feed gives one.
 */
public class BoxScoreStat implements Serializable {
    private static final long serialVersionUID = -2315069870154213306L;

    /** Not final: the home cards write "FullBar" into a stat that came without a type. */
    public String type;
    public String name;
    public String home;
    public String away;
    public String homeValue;
    public String awayValue;
    public String homeDescription;
    public String awayDescription;
    /** Upper bound of the values; 0 when the feed gives none. */
    public float max;

    public BoxScoreStat(Node node) {
        type = node.getAttributeWithName("Type");
        name = node.getAttributeWithName("Name");
        home = node.getAttributeWithName("Home");
        away = node.getAttributeWithName("Away");
        homeValue = node.getAttributeWithName("HomeValue");
        awayValue = node.getAttributeWithName("AwayValue");
        // A stat without a separate value is graphed from its display text, so a home text of
        // "54.5%" still yields 54.5.
        if (homeValue.isEmpty()) {
            homeValue = home;
        }
        if (awayValue.isEmpty()) {
            awayValue = away;
        }
        homeDescription = node.getAttributeWithName("HomeDescription");
        awayDescription = node.getAttributeWithName("AwayDescription");
        // A missing or non-numeric Max parses to 0, which makes fraction fall back to the sum of
        // both values.
        max = parse(node.getAttributeWithName("Max"));
    }

    public float getHomeNumber() {
        return parse(homeValue);
    }

    public float getAwayNumber() {
        return parse(awayValue);
    }

    /**
     * The home share of the bar: the value over {@link #max} when there is one, else over the sum
     * of both values; 0 when there is nothing to divide by.
     */
    public float getHomeFraction() {
        return fraction(getHomeNumber());
    }

    public float getAwayFraction() {
        return fraction(getAwayNumber());
    }

    private float fraction(float value) {
        // Example: home 30, away 10 and max 0 give a whole of 40 and a home share of 0.75; with
        // max 25 the home share 30/25 is clamped to 1.
        float whole = max > 0 ? max : getHomeNumber() + getAwayNumber();
        // A zero or negative whole, such as both values being 0, returns 0 instead of dividing.
        if (whole <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value / whole));
    }

    /** The number at the start of {@code text} ("54.5%" gives 54.5); 0 when there is none. */
    static float parse(String text) {
        if (text == null) {
            return 0f;
        }
        StringBuilder number = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            // Digits and dots are kept, a minus sign only as the first kept character, and commas
            // are skipped, so "1,234" gives 1234; any other character ends the number.
            if (Character.isDigit(c) || c == '.' || (c == '-' && number.length() == 0)) {
                number.append(c);
            } else if (c != ',') {
                break;
            }
        }
        try {
            // Text such as "1.2.3" or a lone "-" still fails Float.parseFloat and ends as 0.
            return number.length() == 0 ? 0f : Float.parseFloat(number.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
