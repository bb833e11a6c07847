package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of player card stats ({@code <PlayerCardStat Title=".."><Item .../>*</PlayerCardStat>}),
 * drawn as a percent arc or a set of bars.
 */
public class PlayerCardStat implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<PlayerCardStatItem> items = new ArrayList<>();

    public PlayerCardStat(Node node) {
        title = node.getAttributeWithName("Title");
        for (Node itemNode : node.getChildrenWithName("Item")) {
            items.add(new PlayerCardStatItem(itemNode));
        }
    }
}
