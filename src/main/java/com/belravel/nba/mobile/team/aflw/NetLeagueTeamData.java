/*
 * Reads a team's XML node into public fields on top of TeamData: optional affiliate details, team
 * info HTML, stat sections, recent media items, a Team holding the names, and a tickets URL.
 */
package com.belravel.nba.mobile.team.aflw;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.data.Team;
import com.belravel.nba.mobile.statistics.team.data.TeamData;

import java.util.ArrayList;
import java.util.List;

public class NetLeagueTeamData extends TeamData {

    private static final String NODE_MEDIA = "RecentMedia";
    private static final String NODE_MEDIA_ITEM = "Item";

    public List<Node> statSections;

    public String teamInfo;

    public Team team;

    public ArrayList<MediaItem> mediaItems;

    public String ticketsUrl;

    public String affiliateLogoUrl;
    public String affiliateName;

    public NetLeagueTeamData(Node root) {
        super(root);

        // Both affiliate fields stay null when the node has no AffiliateTeam child.
        if (root.hasChildWithName("AffiliateTeam")) {
            affiliateLogoUrl = root.getChildWithName("AffiliateTeam").getTextForChild("IconUrl");
            affiliateName = root.getChildWithName("AffiliateTeam").getTextForChild("Name");
        }

        teamInfo = root.getTextForChild("TeamInfo");

        statSections = root.getChildrenWithName("Section");

        mediaItems = new ArrayList<>();
        // Expects a RecentMedia child, and builds one MediaItem per Item node in document order.
        for(Node mediaNode : root.getChildWithName(NODE_MEDIA).getChildrenWithName(NODE_MEDIA_ITEM)) {
            mediaItems.add(new MediaItem(mediaNode));
        }
        // The Team is built from an empty Node, then takes its name from TeamData's name field and
        // its fullName from the FullName text.
        team = new Team(new Node());
        team.name = name;
        team.fullName = root.getChildWithName("FullName").text;

        ticketsUrl = root.getTextForChild("TicketsUrl");
    }
}
