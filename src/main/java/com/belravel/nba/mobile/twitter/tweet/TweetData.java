/*
 * Copies five string fields of a Tweet into final fields of a Serializable holder, which a Bundle
 * can carry.
 */
package com.belravel.nba.mobile.twitter.tweet;

import com.belravel.nba.mobile.twitter.data.Tweet;

import java.io.Serializable;

/** The parts of a tweet that the tweet screen shows, passed to it as an extra. */
public class TweetData implements Serializable {
    public final String name;
    public final String screenName;
    public final String text;
    public final String date;
    public final String imageUrl;

    /**
     * The tweet must not be null; nulls in its fields are copied as they are.
     */
    public TweetData(Tweet tweet) {
        name = tweet.name;
        screenName = tweet.screenName;
        text = tweet.text;
        date = tweet.date;
        imageUrl = tweet.imageUrl;
    }
}
