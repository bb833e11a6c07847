/*
 * Parses a drive's plays into an ordered list and exposes it by size, index and iteration. The
 * list is filled once in the constructor and is not changed afterwards.
 */
package com.belravel.nba.mobile.gamestats.drive.play;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plays of one drive in feed order, from {@code <Plays><Play .../>...</Plays>} (a
 * {@code Drive} root holding a {@code Plays} element is read the same way).
 */
public class PlaysData implements Iterable<Play>, Serializable {
    private static final long serialVersionUID = 6311526302751428153L;

    private final List<Play> plays = new ArrayList<>();

    public PlaysData(Node node) {
        // When the node has a Plays child the plays are read from there, otherwise from the node
        // itself, so a Drive root and a bare Plays root give the same list.
        Node playsNode = node.hasChildWithName("Plays") ? node.getChildWithName("Plays") : node;
        for (Node play : playsNode.getChildrenWithName("Play")) {
            plays.add(new Play(play));
        }
    }

    public int size() {
        return plays.size();
    }

    public Play get(int index) {
        // The index goes straight to the list, so anything outside 0 to size() - 1 throws.
        return plays.get(index);
    }

    @Override
    public Iterator<Play> iterator() {
        return plays.iterator();
    }
}
