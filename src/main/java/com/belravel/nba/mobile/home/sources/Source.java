/*
 * Parses a card's source node into its content type and a Parameters holder of path, league and
 * item count; both classes are Serializable.
 */
package com.belravel.nba.mobile.home.sources;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Where a card's items come from: the {@code <Source>} child of a {@code <Card>} in the card-list feed,
 * e.g. {@code <Source ContentType="News" Path="/News/List/" League="AFL" NumItems="5"/>}.
 */
public class Source implements Serializable {

    /** Content type named by the feed (see Card.ContentType). */
    public String contentType;
    /** Request parameters of the source. */
    public Parameters parameters;

    public Source(Node node) {
        // A null node is replaced by an empty Node, so parsing continues instead of dereferencing
        // null.
        if (node == null) node = new Node();
        contentType = node.getAttributeWithName("ContentType");
        parameters = new Parameters(node);
    }

    /** The request parameters: feed path, league override and how many items to show. */
    public static class Parameters implements Serializable {
        public String path;
        public String league;
        public int numItems;

        public Parameters(Node node) {
            path = node.getAttributeWithName("Path");
            // The path may come as an attribute or, when that is empty, as a Path child's text.
            if (path.isEmpty()) path = node.getTextForChild("Path");
            String leagueAttr = node.getAttributeWithName("League");
            // An empty League attribute is stored as null, not as an empty string.
            league = leagueAttr.isEmpty() ? null : leagueAttr;
            numItems = node.getIntAttributeWithName("NumItems", 0);
        }

        /**
         * Copies the three fields one by one into a new holder.
         */
        public Parameters(Parameters other) {
            path = other.path;
            league = other.league;
            numItems = other.numItems;
        }
    }
}
