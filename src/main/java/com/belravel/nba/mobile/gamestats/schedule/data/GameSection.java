/*
 * Collects the Game children of one section node, in order, and lets callers iterate over them.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/** One group of a schedule (a round, a month): the {@code Game} children of a {@code GameSection}, in feed order. */
public class GameSection implements Iterable<ScheduleGameStats> {
    private final ArrayList<ScheduleGameStats> games = new ArrayList<>();

    public GameSection(Node node) {
        // A node with no Game children gives an empty section, which adds no rows.
        for (Node gameNode : node.getChildrenWithName("Game")) {
            games.add(new ScheduleGameStats(gameNode));
        }
    }

    @Override
    public Iterator<ScheduleGameStats> iterator() {
        return games.iterator();
    }
}
