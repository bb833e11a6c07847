/*
 * Builds the schedule model: the default game id, the client team and the list of sections that
 * GamestatsScheduleActivity walks.
 */
package com.belravel.nba.mobile.gamestats.schedule.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A team's (or the league's) game list, grouped into sections such as rounds. Shape:
 * <pre>
 * &lt;Schedule&gt;
 *   &lt;DefaultGameId&gt;g5&lt;/DefaultGameId&gt;
 *   &lt;ClientTeam TriCode="CARL" Name="Blues" FullName="Carlton" Record="3-1" LadderPosition="2"/&gt;
 *   &lt;GameSection&gt;&lt;Game .../&gt;...&lt;/GameSection&gt;...
 * &lt;/Schedule&gt;
 * </pre>
 * Games are read by {@link ScheduleGameStats}. A feed whose games sit directly under the root is
 * read as one section without a heading.
 */
public class ScheduleData implements Iterable<GameSection> {
    /** The id of the game the list opens at (the next or live one), or "". */
    public String defaultGameId;
    /** The team whose schedule this is; every field "" for a league-wide list. */
    public ScheduleGameStats.Team client;
    private final ArrayList<GameSection> sections = new ArrayList<>();

    public ScheduleData(Node node) {
        // Trimmed, so whitespace around the id in the feed cannot stop it from matching a game's
        // id.
        defaultGameId = node.getTextForChild("DefaultGameId").trim();
        // A missing ClientTeam node gives a Team whose fields are all "", which the activity reads
        // as a league-wide list.
        client = new ScheduleGameStats.Team(node.getChildWithName("ClientTeam"));
        for (Node sectionNode : node.getChildrenWithName("GameSection")) {
            sections.add(new GameSection(sectionNode));
        }
        // The root is read as a section only when no GameSection exists. If both are present, the
        // Game nodes directly under the root are ignored.
        if (sections.isEmpty() && node.hasChildWithName("Game")) {
            sections.add(new GameSection(node));
        }
    }

    @Override
    public Iterator<GameSection> iterator() {
        return sections.iterator();
    }
}
