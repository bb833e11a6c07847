package com.belravel.nba.mobile.team;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;

import java.util.ArrayList;
import java.util.List;

/**
 * A team stats feed ({@code LOADING_PATH_TEAM_STATS} + team id), the {@code team} variable of
 * afl_team_activity:
 * {@code <Team Id TriCode Name FullName Record LadderPosition><Last10><Result Value="W|L|D"/>*</Last10>
 * <SimpleStatSections><SimpleStatSection Title Value Description/>*</SimpleStatSections>
 * <StatsSections><StatsSection Heading><Stat/>*</StatsSection>*</StatsSections></Team>}. The team's
 * fields may also come as children of those names (as the team page feed gives FullName).
 */
public class AflTeamData {

    public String id;
    public String triCode;
    public String name;
    public String fullName;
    public String record;
    public String ladderPosition;
    /** Results of the last ten matches, oldest first: "W", "L", "D" (anything else: no result). */
    public List<String> last10Matches = new ArrayList<>();
    public List<SimpleStatSection> simpleStatSections = new ArrayList<>();
    public List<BoxScoreStatList> statsSections = new ArrayList<>();

    public AflTeamData(Node root) {
        id = read(root, "Id");
        triCode = read(root, "TriCode");
        name = read(root, "Name");
        fullName = read(root, "FullName");
        if (fullName.isEmpty()) {
            fullName = name;
        }
        record = read(root, "Record");
        ladderPosition = read(root, "LadderPosition");

        Node last10 = root.getChildWithName("Last10");
        if (last10 != null) {
            for (Node result : last10.getChildrenWithName("Result")) {
                last10Matches.add(result.getAttributeWithName("Value").trim().toUpperCase());
            }
        }

        Node simpleSections = root.getChildWithName("SimpleStatSections");
        if (simpleSections != null) {
            for (Node section : simpleSections.getChildrenWithName("SimpleStatSection")) {
                simpleStatSections.add(new SimpleStatSection(section));
            }
        }

        Node sections = root.getChildWithName("StatsSections");
        if (sections != null) {
            for (Node section : sections.getChildrenWithName("StatsSection")) {
                statsSections.add(new BoxScoreStatList(section));
            }
        }
    }

    /** An attribute of the root, or else the text of its child of that name ("" when neither). */
    private static String read(Node root, String name) {
        String value = root.getAttributeWithName(name);
        return value.isEmpty() ? root.getTextForChild(name).trim() : value;
    }

    /** The ladder line under the name, for example "3rd on the ladder · 12-4"; "" when unknown. */
    public String getSubtitle() {
        StringBuilder text = new StringBuilder();
        if (!ladderPosition.isEmpty()) {
            text.append(ladderPosition).append(" on the ladder");
        }
        if (!record.isEmpty()) {
            if (text.length() > 0) {
                text.append(" \u00b7 ");
            }
            text.append(record);
        }
        return text.toString();
    }

    /**
     * One season average of the team (the {@code statSection} variable of simple_stat_section):
     * its title ("Points for"), value ("92.4") and a description line ("Ranked 3rd").
     */
    public static class SimpleStatSection {
        public String title;
        public String value;
        public String description;

        public SimpleStatSection(Node node) {
            title = node.getAttributeWithName("Title");
            value = node.getAttributeWithName("Value");
            description = node.getAttributeWithName("Description");
        }
    }
}
