/*
 * Parses a whole scores feed into week navigation and days. The Weeks child supplies the previous,
 * current and next ids plus the list of every Week, and each Day child becomes a Day of games. The
 * shown week's name is found while that list is built, by matching each Week id against the
 * Current id, so it is ready when the constructor returns.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One week of scores: the days of games and the week navigation. Shape:
 * <pre>
 * &lt;Scores&gt;
 *   &lt;Weeks Previous="w4" Current="w5" Next="w6"&gt;&lt;Week Id="w5" Name="Round 5"/&gt;...&lt;/Weeks&gt;
 *   &lt;Day&gt;&lt;Game Id="..."&gt;...&lt;/Game&gt;...&lt;/Day&gt;...
 * &lt;/Scores&gt;
 * </pre>
 * An empty Previous/Next id means there is no week that way.
 */
public class ScoresData implements Iterable<Day> {
    /** The name of the week shown (the current week's name), or "". */
    public String week = "";
    /**
     * Never null: it is built even without a Weeks child, and then all three ids stay empty.
     */
    public Weeks weeks;
    /** Every week of the competition, in order, for a week tab strip. */
    public ArrayList<Week> weekDatas = new ArrayList<>();
    private final ArrayList<Day> days = new ArrayList<>();

    public ScoresData(Node node) {
        Node weeksNode = node.getChildWithName("Weeks");
        weeks = new Weeks(weeksNode);
        if (weeksNode != null) {
            for (Node weekNode : weeksNode.getChildrenWithName("Week")) {
                Week item = new Week(weekNode);
                weekDatas.add(item);
                // Example: Current="w5" and a Week with Id="w5" Name="Round 5" set week to "Round
                // 5". If several ids match, the last one wins; with no match week stays "".
                if (item.id.equals(weeks.current)) {
                    week = item.name;
                }
            }
        }
        for (Node dayNode : node.getChildrenWithName("Day")) {
            days.add(new Day(dayNode));
        }
    }

    /** The number of days. */
    public int size() {
        return days.size();
    }

    @Override
    public Iterator<Day> iterator() {
        return days.iterator();
    }

    /** Ids of the weeks before, at and after the one loaded ("" when there is none). */
    public static class Weeks {
        public String previous = "";
        public String current = "";
        public String next = "";

        /**
         * Package-private, so only ScoresData creates it; a null node keeps the empty defaults
         * instead of failing.
         */
        Weeks(Node node) {
            if (node != null) {
                previous = node.getAttributeWithName("Previous");
                current = node.getAttributeWithName("Current");
                next = node.getAttributeWithName("Next");
            }
        }
    }
}
