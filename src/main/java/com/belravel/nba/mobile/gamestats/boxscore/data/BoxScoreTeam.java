/*
 * Builds one team's box-score header from an XML Node. The constructor copies the team's
 * attributes into public fields and keeps no reference to the node, so the object holds only
 * strings, a boolean, an int and a string list, and it can be passed through Java serialization.
 * Callers read the fields directly after construction, and nothing here changes them later.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoxScoreTeam implements Serializable
{
    /**
     * A fixed version id lets serialized instances keep deserializing as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 7638727977162841511L;

    private static final String ATTR_NAME = "FullName";
    private static final String ATTR_TRI = "TriCode";
    private static final String ATTR_LEAGUE = "League";
    private static final String ATTR_MASCOT = "Name";
    private static final String ATTR_REC = "Record";
    private static final String ATTR_FOULS = "Fouls";
    private static final String ATTR_DIVISON = "Division";
    private static final String ATTR_DIV_RANK = "DivRank";
    private static final String ATTR_TIMEOUTS = "Timeouts";

    public String full_name;
    public String triCode;
    public String league;
    public String name;
    public String record;
    public String score;
    public String scoreDetail;
    public String scoreDetailFull;
    public String id;
    public String fouls;
    public String logoId;
    public String logoUrl;
    public boolean hasPossession;
    public int timeouts;
    /**
     * Initialized here so the list is empty, not null, when the Last node has no Result children.
     */
    public List<String> lastResults = new ArrayList<String>();

    public String homeRecord;
    public String awayRecord;
    public String ladderPosition;

    public String divison;
    public String divRank;
    public String rankDescription;

    public BoxScoreTeam(Node node){

        id = node.getAttributeWithName("Id");
        full_name = node.getAttributeWithName(ATTR_NAME);
        triCode = node.getAttributeWithName(ATTR_TRI);
        league = node.getAttributeWithName(ATTR_LEAGUE);
        name = node.getAttributeWithName(ATTR_MASCOT);
        record = node.getAttributeWithName(ATTR_REC);
        score = node.getAttributeWithName("Score");
        scoreDetail = node.getAttributeWithName("ScoreDetail");
        logoUrl = node.getAttributeWithName("LogoUrl");
        logoId = node.getAttributeWithName("LogoId");
        // Logo lookups fall back to the tri-code. For example, with LogoId empty or absent and
        // TriCode "BOS", logoId becomes "BOS".
        if (TextUtils.isEmpty(logoId)){
            logoId = triCode;
        }
        fouls = node.getAttributeWithName(ATTR_FOULS);
        ladderPosition = node.getAttributeWithName("LadderPosition");
        divison = node.getAttributeWithName(ATTR_DIVISON);
        divRank = node.getAttributeWithName(ATTR_DIV_RANK);
        scoreDetailFull = node.getAttributeWithName("ScoreDetailFull");
        hasPossession = node.getBooleanAttributeWithName("Poss");

        // The second argument, 0, is the fallback value for timeouts.
        timeouts = node.getIntAttributeWithName(ATTR_TIMEOUTS,0);

        Node lastnode = node.getChildWithName("Last");

        // Adds one Value string for each Result child of Last, in the node's child order, so
        // lastResults keeps the feed's order.
        for (Node result: lastnode.getChildrenWithName("Result")){
            lastResults.add(result.getAttributeWithName("Value"));
        }

        homeRecord = node.getAttributeWithName("HomeRecord");
        awayRecord = node.getAttributeWithName("AwayRecord");

        rankDescription = node.getAttributeWithName("RankDescription");
    }

}
