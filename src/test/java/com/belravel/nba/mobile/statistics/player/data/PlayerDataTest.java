/*
 * Parses player feed XML into PlayerData and checks each section it builds: the player card, the
 * grouped card stats, the recent-games table and the career seasons. It also checks a card-only
 * feed, where every list is empty rather than null.
 */
package com.belravel.nba.mobile.statistics.player.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {

    private static PlayerData parse(String xml) {
        return new PlayerData(NodeFactory.nodeFromBytes(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** A player feed gives the card, the card stats, the recent games and the career seasons. */
    @Test
    public void parsesThePlayersCardAndStats() {
        PlayerData data = parse("<Player Id=\"151\"><PlayerCard Name=\"Max King\" PlayerRank=\"n/a\"/>"
                + "<PlayerCardStats><PlayerCardStat Title=\"Per game\"><Item Title=\"Kicks\" Stat=\"12.1\"/></PlayerCardStat></PlayerCardStats>"
                + "<RecentGameStats Heading=\"Last games\"><Header><Stat Value=\"RD\"/><Stat Value=\"G\"/></Header>"
                + "<Game><Stat Value=\"1\"/><Stat Value=\"3\"/></Game></RecentGameStats>"
                + "<StatSections><StatSection Heading=\"Career\"><Header><Stat Value=\"YEAR\"/></Header>"
                + "<Season><Stat Value=\"2025\"/></Season></StatSection></StatSections></Player>");

        assertEquals("Max King", data.player_card.name);
        // A PlayerRank that is not a number is stored as "0".
        assertEquals("0", data.player_card.playerRank);
        assertEquals("Kicks", data.playerCardStats.get(0).items.get(0).title);
        RecentGameStats games = data.recent_game_stats.get(0);
        // count is 2 here, the number of Stat cells in both the Header and the Game row, while
        // there is only one Game.
        assertEquals(2, games.count);
        // games holds one list of cells per Game row, and index 1 is that row's second Stat.
        assertEquals("3", games.games.get(0).get(1).value);
        // Seasons are stored the same way, as one list of cells per Season element.
        assertEquals("2025", data.stat_sections.get(0).seasons.get(0).get(0).value);
    }

    /** A player without stats still parses, with the card and empty stat sections. */
    @Test
    public void aPlayerWithoutStatsHasTheCardAndNoStats() {
        PlayerData data = parse("<Player><PlayerCard Name=\"Tom Brown\" Number=\"3\"/></Player>");

        assertEquals("Tom Brown", data.player_card.name);
        assertTrue(data.playerCardStats.isEmpty() && data.recent_game_stats.isEmpty());
        assertTrue(data.stat_sections.isEmpty() && data.mediaItems.isEmpty());
    }
}
