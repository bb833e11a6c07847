/*
 * Builds a ScheduleGame directly from XML strings parsed with NodeFactory and checks the fields it
 * fills. One game is complete with every optional part. The other has only opponent, date, tickets
 * and sponsor, and its fields fall back to defaults taken from the game's own attributes.
 */
package com.belravel.nba.mobile.schedule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.NodeFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleGameTest {

    private static ScheduleGame parse(String xml) {
        // getBytes() uses the platform's default charset; these inputs hold only ASCII characters.
        return new ScheduleGame(NodeFactory.nodeFromBytes(xml.getBytes()));
    }

    /** A full game parses: opponent, team, date formatted from its timestamp, tickets and buttons. */
    @Test
    public void aFullGameParses() {
        ScheduleGame game = parse("<Game Id=\"sg1\" Home=\"true\" Type=\"S\"><Opponent TriCode=\"CARL\" Name=\"Blues\"/>"
                + "<Team TriCode=\"STK\"/><Date Timestamp=\"2024-10-05T12:00:00Z\"/>"
                + "<Tickets HasLink=\"true\" Label=\"BUY\"><Link>yc://feature/TICKETS</Link></Tickets>"
                + "<Buttons><Button><Title>Preview</Title><URL>yc://feature/WEB</URL></Button></Buttons>"
                + "<Sponsor><Label>Presented by</Label></Sponsor></Game>");
        // The opponent's TriCode attribute fills its logoId, while the Team element's TriCode
        // fills tricode.
        assertEquals("CARL", game.opponent.logoId);
        assertEquals("STK", game.team.tricode);
        // Type S maps to the SCHEDULED enum constant.
        assertEquals(ScheduleGame.Type.SCHEDULED, game.type);
        assertEquals("Sat, Oct 5", game.date_formatted);
        assertTrue(game.has_tickets_link);
        assertEquals("BUY", game.tickets_label);
        assertEquals("yc://feature/WEB", game.buttons.get(0).URL);
        assertEquals("Presented by", game.sponsorLabel);
    }

    /** A game with only its required parts and an unparseable timestamp parses with its defaults. */
    @Test
    public void aGameLackingOptionalPartsParsesWithDefaults() {
        ScheduleGame game = parse("<Game Date=\"Sat 5 Oct\" Time=\"TBC\"><Opponent TriCode=\"CARL\"/>"
                + "<Date Timestamp=\"soon\"/><Tickets/><Sponsor/></Game>");
        assertNull(game.team);
        // Because the timestamp cannot be parsed, the formatted date, header and time come from
        // the Game's Date and Time attributes.
        assertEquals("Sat 5 Oct", game.date_formatted);
        assertEquals("Sat 5 Oct", game.scheduleHeader);
        assertEquals("TBC", game.time_formatted);
        // An empty Tickets element gives the default label.
        assertEquals("BUY TICKETS", game.tickets_label);
        assertTrue(game.buttons.isEmpty() && game.secondaryButtons.isEmpty());
    }
}
