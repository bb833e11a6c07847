/*
 * Copies the Name and FullName attributes of a team node into public fields.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/** A team as the home feed names it: {@code Team@Name@FullName}. */
public class Team {
    public String name;
    public String fullName;

    /**
     * The node must not be null; both fields are read straight from it.
     */
    public Team(Node node) {
        name = node.getAttributeWithName("Name");
        fullName = node.getAttributeWithName("FullName");
    }
}
