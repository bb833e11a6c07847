/*
 * An ArrayList filled by walking the Tag children of a parsed node in order. Tags whose trimmed id
 * is empty are dropped, and a null node gives an empty list. The no-argument constructor serves
 * callers that build filtered lists, such as the per-team selection.
 */
package com.belravel.nba.mobile.c2dm;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/** The push server's list of notification tags: {@code <NotificationTags><Tag .../>...</NotificationTags>}. */
public class NotificationTags extends ArrayList<NotificationTag> {
    private static final long serialVersionUID = 1L;

    public NotificationTags() {
    }

    public NotificationTags(Node node) {
        if (node == null) {
            return;
        }
        for (Node tagNode : node.getChildrenWithName("Tag")) {
            NotificationTag tag = new NotificationTag(tagNode);
            if (!tag.tag_id.isEmpty()) {
                add(tag);
            }
        }
    }
}
