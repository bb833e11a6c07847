/*
 * Checks the XML node reader on a small game list: children are counted and found by name,
 * attributes and child texts are read, and the typed getters convert the text or fall back to a
 * default. Empty input and input cut off before its closing tags both give null instead of a node.
 */
package com.belravel.common.android.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeFactoryTest {

    @Test
    public void parsesElementsAttributesAndText() {
        Node root = NodeFactory.nodeFromBytes(("<Games><Game Id=\"7\" Timeouts=\"x\"><Venue>MCG</Venue>"
                + "<IsTBA>true</IsTBA></Game><Game Id=\"8\"/></Games>").getBytes(StandardCharsets.UTF_8));

        assertEquals(2, root.countChildrenWithName("Game"));
        // With two Game children, getChildWithName gives the first one, the game whose Id is 7.
        Node game = root.getChildWithName("Game");
        assertEquals("7", game.getAttributeWithName("Id"));
        assertEquals("MCG", game.getTextForChild("Venue"));
        assertTrue(game.getBooleanChildWithName("IsTBA"));
        // Timeouts is "x", which is not a number, so the default of 3 is returned.
        assertEquals(3, game.getIntAttributeWithName("Timeouts", 3));
        // An absent child reads as an empty string, not as null.
        assertEquals("", game.getTextForChild("Network"));
    }

    @Test
    public void anEmptyOrMalformedFeedGivesNoNode() {
        assertNull(NodeFactory.nodeFromBytes(new byte[0]));
        assertNull(NodeFactory.nodeFromBytes("<Games><Game>".getBytes(StandardCharsets.UTF_8)));
    }
}
