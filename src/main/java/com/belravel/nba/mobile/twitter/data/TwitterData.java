package com.belravel.nba.mobile.twitter.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The Twitter feed: the hashtags a new tweet starts with and the tweets, in feed order.
 * {@code <Twitter Hashtags=".."><Tweet .../>...</Twitter>}
 */
public class TwitterData implements Iterable<Tweet> {
    public final String hashtags;
    private final ArrayList<Tweet> tweets = new ArrayList<>();

    public TwitterData(Node node) {
        hashtags = node.getAttributeWithName("Hashtags");
        for (Node tweet : node.getChildrenWithName("Tweet")) {
            tweets.add(new Tweet(tweet));
        }
    }

    @Override
    public Iterator<Tweet> iterator() {
        return tweets.iterator();
    }
}
