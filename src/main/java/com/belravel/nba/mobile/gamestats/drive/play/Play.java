/*
 * Copies one play node into public fields for the plays list. The description may come from a
 * child element or an attribute, and the replay flag is derived from two attributes.
 */
package com.belravel.nba.mobile.gamestats.drive.play;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One play of a drive: its clock, down and distance, what happened, and the replay that can be
 * watched for it. Read from a {@code Play} node:
 * {@code <Play Id Time Quarter DownDistance HasReplay ReplayId><Description/></Play>}.
 */
public class Play implements Serializable {
    private static final long serialVersionUID = -1927541263394046823L;

    public String id;
    public String time;
    public String quarter;
    public String down_distance;
    public String description;
    public boolean has_replay;
    public String replay_id;

    public Play(Node node) {
        id = node.getAttributeWithName("Id");
        time = node.getAttributeWithName("Time");
        quarter = node.getAttributeWithName("Quarter");
        down_distance = node.getAttributeWithName("DownDistance");
        // The child element's text wins; the Description attribute is used only when that text is
        // empty.
        description = node.getTextForChild("Description");
        if (description.isEmpty()) {
            description = node.getAttributeWithName("Description");
        }
        // ReplayId is read first because has_replay below depends on it: HasReplay true with an
        // empty id still gives false, which leaves the row disabled in the list adapter.
        replay_id = node.getAttributeWithName("ReplayId");
        // A replay is only offered when there is an id to open it with.
        has_replay = node.getBooleanAttributeWithName("HasReplay") && !replay_id.isEmpty();
    }
}
