/*
 * Holds one top player's display fields, each read once from an XML node when the object is built.
 */
package com.belravel.nba.mobile.topplayers;

import com.belravel.common.android.xml.Node;

public class TopPlayer
{
    public String name;
    public String triCode;
    public String imageUrl;
    public String stat;
    public String id;
    
    /**
     * The image URL is the text of the ImageUrl child rather than an attribute, and the stat is
     * the StatValueFull attribute of the Stats child.
     */
    public TopPlayer(Node node)
    {
        name = node.getAttributeWithName("Name");
        triCode = node.getAttributeWithName("TeamTriCode");
        imageUrl = node.getTextForChild("ImageUrl");

        Node statNode = node.getChildWithName("Stats");
        stat = statNode.getAttributeWithName("StatValueFull");

        id = node.getAttributeWithName("Id");
    }

}
