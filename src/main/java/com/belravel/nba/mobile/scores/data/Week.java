/*
 * Holds the id and display name copied from one Week element, with no defaults or checks applied.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

/** One week (round) a scores feed can page to: {@code Week@Id@Name}. */
public class Week {
    public String id;
    public String name;

    public Week(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
    }
}
