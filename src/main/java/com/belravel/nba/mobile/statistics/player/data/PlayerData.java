/*
 * Parses a player feed node into the profile screen's data: the constructor reads the id, then
 * each optional section in turn, building one model object per matching child node, so each list
 * keeps the feed's order.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A player feed ({@code LOADING_PATH_PLAYER} + player id):
 * {@code <Player Id=".."><PlayerCard/><PlayerCardStats><PlayerCardStat/>*</PlayerCardStats>
 * <RecentGameStats/>*<StatSections><StatSection/>*</StatSections><RecentMedia><Item/>*</RecentMedia></Player>}.
 * Every part is optional: a player without stats gets empty lists, and without a card an empty
 * {@link #player_card} (no name), which the profile screen does not show.
 */
public class PlayerData {

    public String id;
    public PlayerCard player_card;
    public ArrayList<PlayerCardStat> playerCardStats = new ArrayList<>();
    public ArrayList<RecentGameStats> recent_game_stats = new ArrayList<>();
    public ArrayList<PlayerStatSection> stat_sections = new ArrayList<>();
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();

    public PlayerData(Node root) {
        id = root.getAttributeWithName("Id");

        Node cardNode = root.getChildWithName("PlayerCard");
        // A missing PlayerCard still gives a PlayerCard built from an empty Node, so player_card
        // is never null here.
        player_card = new PlayerCard(cardNode == null ? new Node() : cardNode);

        // Card stats sit under a PlayerCardStats wrapper; without it the list stays empty.
        Node cardStatsNode = root.getChildWithName("PlayerCardStats");
        if (cardStatsNode != null) {
            for (Node statNode : cardStatsNode.getChildrenWithName("PlayerCardStat")) {
                playerCardStats.add(new PlayerCardStat(statNode));
            }
        }

        // RecentGameStats elements are direct children of the root, with no wrapper.
        for (Node recentNode : root.getChildrenWithName("RecentGameStats")) {
            recent_game_stats.add(new RecentGameStats(recentNode));
        }

        // Career tables sit under a StatSections wrapper, one PlayerStatSection per StatSection.
        Node sectionsNode = root.getChildWithName("StatSections");
        if (sectionsNode != null) {
            for (Node sectionNode : sectionsNode.getChildrenWithName("StatSection")) {
                stat_sections.add(new PlayerStatSection(sectionNode));
            }
        }

        Node mediaNode = root.getChildWithName("RecentMedia");
        if (mediaNode != null) {
            // Only Item children of RecentMedia become media items.
            for (Node itemNode : mediaNode.getChildrenWithName("Item")) {
                mediaItems.add(new MediaItem(itemNode));
            }
        }
    }
}
