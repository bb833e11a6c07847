/*
 * Turns each Game child of a node into a ScheduleGame, in document order, in a public list.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

import java.util.ArrayList;
import java.util.List;

/** A team's last games, shown by the F9 card: the {@code <Game>} children of a {@code <LastGames>} element. */
public class ScheduleGameList {
    public List<ScheduleGame> lastNGames = new ArrayList<>();

    public ScheduleGameList(Node node) {
        // A null node leaves the list empty, never null.
        if (node == null) return;
        for (Node game : node.getChildrenWithName("Game")) {
            lastNGames.add(new ScheduleGame(game));
        }
    }
}
