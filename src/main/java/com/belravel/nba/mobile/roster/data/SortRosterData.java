/*
 * Parses a roster XML tree into sections of StatisticsPlayer rows, keeping feed order within and
 * between sections.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.util.ArrayList;

/**
 * A roster feed ({@code LOADING_PATH_SORT_ROSTER} + team id):
 * {@code <Roster><Section Heading=".."><Player .../>*</Section>*</Roster>}. Players listed straight
 * under the root form one section without a heading.
 */
public class SortRosterData {

    /**
     * Section elements come first, followed by at most one section for the root's own Player
     * children.
     */
    public ArrayList<Section> sections = new ArrayList<>();

    public SortRosterData(Node root) {
        // E.g. two Section nodes plus three loose Players give three sections, with the loose
        // players in the last one.
        for (Node sectionNode : root.getChildrenWithName("Section")) {
            sections.add(new Section(sectionNode));
        }
        // Players directly under the root form one extra section at the end, whose heading is read
        // from the root's Heading attribute.
        if (root.hasChildWithName("Player")) {
            sections.add(new Section(root));
        }
    }

    /** One group of the roster (for example "Senior list"), with its players in feed order. */
    public static class Section {
        public String heading;
        public ArrayList<StatisticsPlayer> players = new ArrayList<>();

        public Section(Node node) {
            heading = node.getAttributeWithName("Heading");
            for (Node playerNode : node.getChildrenWithName("Player")) {
                players.add(new StatisticsPlayer(playerNode));
            }
        }
    }
}
