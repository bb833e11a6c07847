/*
 * Turns each Section child of the root into a Section, in document order; when there are none but
 * the root holds Team children directly, the root itself becomes the only section.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The league's team list, grouped into sections (for example one per competition), as the squad
 * list screen shows it: {@code <Teams><Section Name=".."><Team Id=".." TriCode=".."/></Section></Teams>}.
 */
public class TeamList {

    public ArrayList<Section> sections = new ArrayList<>();

    public TeamList(Node root) {
        // A root with neither Section nor Team children leaves the list empty.
        for (Node sectionNode : root.getChildrenWithName("Section")) {
            sections.add(new Section(sectionNode));
        }
        // A flat list without sections becomes one unnamed section.
        if (sections.isEmpty() && root.hasChildWithName("Team")) {
            sections.add(new Section(root));
        }
    }
}
