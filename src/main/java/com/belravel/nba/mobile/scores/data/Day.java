/*
 * Reads one Day element into a list of Game objects, one per Game child, and gives them out by
 * index, by count and by iteration, in the order they were parsed.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/** The games of one day of a scores feed: {@code Day/Game*}, in feed order. */
public class Day implements Iterable<Game> {
    private final ArrayList<Game> games = new ArrayList<>();

    public Day(Node node) {
        for (Node gameNode : node.getChildrenWithName("Game")) {
            games.add(new Game(gameNode));
        }
    }

    public Game get(int index) {
        return games.get(index);
    }

    public int size() {
        return games.size();
    }

    @Override
    public Iterator<Game> iterator() {
        return games.iterator();
    }
}
