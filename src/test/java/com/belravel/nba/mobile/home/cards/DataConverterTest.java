/*
 * Feeds XML strings through DataConverter.flattenResponse and checks which items survive. A source
 * that is empty or cut off yields an empty list, and within a schedule source a game its parser
 * rejects is dropped while its sibling is kept.
 */
package com.belravel.nba.mobile.home.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataConverterTest {

    /**
     * Encodes the XML as UTF-8, parses it with NodeFactory and flattens it for the given content
     * type, passing null as the third argument.
     */
    private static List<Object> flatten(String xml, Card.ContentType type) {
        return new DataConverter().flattenResponse(NodeFactory.nodeFromBytes(xml.getBytes(StandardCharsets.UTF_8)), type, null);
    }

    /** An empty or unparseable source gives a card no items instead of failing its load. */
    @Test
    public void anEmptyOrMalformedSourceGivesNoItems() {
        assertTrue(flatten("", Card.ContentType.News).isEmpty());
        // The Games and Game elements are left open, so this source is malformed rather than
        // empty.
        assertTrue(flatten("<Games><Game Id=\"g1\">", Card.ContentType.Schedules).isEmpty());
    }

    /** A game missing a part its parser needs is skipped; the source's other games and wrapped items still show. */
    @Test
    public void aGameMissingARequiredPartIsSkippedAndTheOthersKept() {
        List<Object> games = flatten("<Schedule><Games><Game Id=\"bad\"><Opponent/></Game>"
                + "<Game Id=\"ok\"><Opponent Name=\"Tigers\"/><Date/><Tickets/><Sponsor/></Game></Games></Schedule>",
                Card.ContentType.Schedules);

        assertEquals(1, games.size());
        assertEquals("ok", ((ScheduleGame) games.get(0)).id);
    }
}
