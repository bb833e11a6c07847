/*
 * Builds a tree of Node objects from raw XML bytes with a pull parser. Open elements sit on a
 * stack: each start tag becomes a child of the element on top, and each end tag closes the top
 * element and sets its text. A parse or read failure yields null instead of a partial tree. So
 * does input that ends with elements still open.
 */
package com.belravel.common.android.xml;

import com.belravel.common.android.util.DLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/** Parses an XML feed into its {@link Node} tree. */
public final class NodeFactory {
    private NodeFactory() {
    }

    /** The root element of {@code data}, or null when it is empty or not well-formed XML. */
    public static Node nodeFromBytes(byte[] data) {
        // Empty input is answered without creating a parser.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            // A null encoding asks the parser to detect the encoding itself.
            parser.setInput(new ByteArrayInputStream(data), null);
            Deque<Node> open = new ArrayDeque<>();
            StringBuilder text = new StringBuilder();
            Node root = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (open.isEmpty()) {
                        root = node;
                    } else {
                        open.peek().children.add(node);
                    }
                    open.push(node);
                    // Text is collected only since the latest start or end tag, so an element with
                    // children keeps just the text after its last child.
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    Node node = open.pop();
                    String value = text.toString().trim();
                    // Whitespace-only text of an element with children becomes null, while a leaf
                    // with no text gets "".
                    node.text = value.isEmpty() && !node.children.isEmpty() ? null : value;
                    text.setLength(0);
                }
            }
            // an element still open at the end of the data means the feed was cut short
            return open.isEmpty() ? root : null;
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            DLog.e("Could not parse the feed", e);
            return null;
        }
    }
}
