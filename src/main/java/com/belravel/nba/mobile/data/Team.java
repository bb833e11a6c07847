/*
 * Copies the Id and TriCode attributes of one Team element as read, without trimming or checking
 * them.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

/**
 * A team entry of a {@link TeamList}: its feed id and the tricode its logo is looked up by.
 */
public class Team {

    public String id;
    public String triCode;

    public Team(Node node) {
        id = node.getAttributeWithName("Id");
        triCode = node.getAttributeWithName("TriCode");
    }
}
