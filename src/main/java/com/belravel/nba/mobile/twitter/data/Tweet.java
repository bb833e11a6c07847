package com.belravel.nba.mobile.twitter.data;

import com.belravel.common.android.xml.Node;

/** One tweet of the Twitter feed: {@code <Tweet Id Name ScreenName Text Date ImageUrl/>}. */
public class Tweet {
    public final String id;
    public final String name;
    public final String screenName;
    public final String text;
    public final String date;
    public final String imageUrl;

    public Tweet(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        screenName = node.getAttributeWithName("ScreenName");
        text = node.getAttributeWithName("Text");
        date = node.getAttributeWithName("Date");
        imageUrl = node.getAttributeWithName("ImageUrl");
    }
}
