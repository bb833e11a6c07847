/*
 * Builds one page of the media feed. The constructor reads the buttons and the two flags, collects
 * the non-empty groups from a Groups wrapper or from the root, and otherwise reads the root as one
 * group. Callers reach the groups only through size, get and iteration.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The media feed: filter buttons, display flags and the item groups, e.g.
 * <pre>
 * &lt;Media HasLargeImages="true" TopCropImages="false"&gt;
 *   &lt;Buttons&gt;&lt;Button Type="L"/&gt;&lt;Button Type="N"/&gt;&lt;Button Type="V"/&gt;&lt;/Buttons&gt;
 *   &lt;Group Title="Latest"&gt;&lt;Item&gt;...&lt;/Item&gt;&lt;/Group&gt;
 * &lt;/Media&gt;
 * </pre>
 * A feed without groups but with items directly under the root is read as one untitled group.
 * The flags may be attributes of the root or child elements. {@link #size()} counts groups; an
 * empty page (no groups) ends endless scrolling.
 */
public class MediaData implements Iterable<MediaGroup>, Serializable {
    private static final long serialVersionUID = 1L;

    public ButtonData buttons;
    public boolean hasLargeImages;
    public boolean topCropImages;

    private final List<MediaGroup> groups = new ArrayList<>();

    public MediaData(Node node) {
        // The buttons are built even for a null node, so the buttons field is never null.
        buttons = new ButtonData(node == null ? null : node.getChildWithName("Buttons"));
        if (node == null) {
            return;
        }
        hasLargeImages = flag(node, "HasLargeImages");
        topCropImages = flag(node, "TopCropImages");

        Node groupsNode = node.getChildWithName("Groups");
        // Group elements are read from the Groups wrapper when there is one, and from the root
        // otherwise.
        Node parent = groupsNode != null ? groupsNode : node;
        for (Node groupNode : parent.getChildrenWithName("Group")) {
            MediaGroup group = new MediaGroup(groupNode);
            // Empty groups are dropped, so a page whose groups are all empty has size 0 and ends
            // endless scrolling.
            if (group.size() > 0) {
                groups.add(group);
            }
        }
        // The fallback runs only when no non-empty group was found. Its title is cleared so the
        // single group shows no header.
        if (groups.isEmpty() && node.hasChildWithName("Item")) {
            MediaGroup group = new MediaGroup(node);
            group.title = "";
            if (group.size() > 0) {
                groups.add(group);
            }
        }
    }

    private static boolean flag(Node node, String name) {
        // The flag is set when either form reads true: an attribute on the root or a child element
        // with the same name.
        return node.getBooleanAttributeWithName(name) || node.getBooleanChildWithName(name);
    }

    /** Number of groups on this page. */
    public int size() {
        return groups.size();
    }

    public MediaGroup get(int index) {
        return groups.get(index);
    }

    @Override
    public Iterator<MediaGroup> iterator() {
        return groups.iterator();
    }
}
