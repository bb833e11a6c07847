/*
 * Parses hand-written box score XML through NodeFactory into BoxScoreData and checks the mapped
 * fields: the state code as BoxState, the team attributes, the Result text, and the per-period
 * score map keyed by grid column.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreBoxPeriod.Column;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxScoreDataTest {

    /**
     * Encodes the XML as UTF-8 because NodeFactory takes bytes; each test passes a whole BoxScore
     * document.
     */
    private static BoxScoreData parse(String xml) {
        return new BoxScoreData(NodeFactory.nodeFromBytes(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** A box score gives the game's state, teams, result and its periods by grid column, as goals.behinds; columns the grid lacks are left out. */
    @Test
    public void aBoxScoreGivesStateTeamsResultAndPeriodsByColumn() {
        BoxScoreData data = parse("<BoxScore Id=\"210\" State=\"F\"><HomeTeam TriCode=\"STK\" Score=\"85\"/><AwayTeam TriCode=\"GEEL\"/>"
                + "<Result>STK by 15</Result><Box><Period Column=\"q1\" HomeGoals=\"3\" HomeBehinds=\"2\" AwayGoals=\"2\" AwayBehinds=\"4\"/>"
                + "<Period Column=\"OT\" HomeGoals=\"1\" HomeBehinds=\"0\"/></Box></BoxScore>");

        // State F maps to FINAL; the second test shows that C maps to CURRENT.
        assertEquals(BoxScoreData.BoxState.FINAL, data.box_state);
        assertEquals("STK", data.homeTeam.triCode);
        // The score is kept as the attribute's string, not as a number, and AwayTeam has no Score
        // attribute here.
        assertEquals("85", data.homeTeam.score);
        assertEquals("GEEL", data.awayTeam.triCode);
        assertEquals("STK by 15", data.result);
        // The keys are compared as a whole list, which proves that OT was dropped while Q1 was
        // kept.
        assertEquals(Arrays.asList(Column.Q1), new ArrayList<>(data.boxData.periods.keySet()));
        // Home goals 3 and behinds 2 are joined with a dot as 3.2; away 2 and 4 give 2.4.
        assertEquals("3.2", data.boxData.periods.get(Column.Q1).home);
        assertEquals("2.4", data.boxData.periods.get(Column.Q1).away);
    }

    /** A box score without a Box (no periods yet) still parses: no periods, the teams and result kept. */
    @Test
    public void aBoxScoreWithoutPeriodsParsesWithNoPeriods() {
        BoxScoreData data = parse("<BoxScore Id=\"211\" State=\"C\"><HomeTeam TriCode=\"STK\"/><AwayTeam TriCode=\"GEEL\"/>"
                + "<Result>Q1 2:00</Result></BoxScore>");

        assertEquals(BoxScoreData.BoxState.CURRENT, data.box_state);
        // When Box is absent, boxData and its periods map still exist and are empty, not null.
        assertTrue(data.boxData.periods.isEmpty());
        assertEquals("STK", data.homeTeam.triCode);
        assertEquals("GEEL", data.awayTeam.triCode);
        assertEquals("Q1 2:00", data.result);
    }
}
