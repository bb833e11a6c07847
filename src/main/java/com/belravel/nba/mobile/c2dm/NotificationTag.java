/*
 * Built from one Tag element by reading its attributes. Id and team are trimmed, so matching by id
 * or tricode ignores surrounding spaces; name is kept as read. Enabled stays mutable so the push
 * manager can flip it in place after a setting is saved.
 */
package com.belravel.nba.mobile.c2dm;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One push-notification topic the user can switch on or off, from the push server's tag list:
 * {@code <Tag id=".." name=".." team="STK" enabled="true" hidden="false"/>}.
 */
public class NotificationTag implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String tag_id;
    public final String name;
    /** Tricode of the team the tag belongs to; "" for league-wide tags. */
    public final String team;
    public boolean enabled;
    /** Hidden tags are managed by the app and not listed in the settings. */
    public boolean hidden;

    public NotificationTag(Node node) {
        tag_id = node.getAttributeWithName("id").trim();
        name = node.getAttributeWithName("name");
        team = node.getAttributeWithName("team").trim();
        enabled = node.getBooleanAttributeWithName("enabled");
        hidden = node.getBooleanAttributeWithName("hidden");
    }
}
