// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// source of tweets that a timeline adapter shows.
package com.twitter.sdk.android.tweetui;

/**
 * Has no next() or previous(), which fetch the tweets in Twitter Kit.
 */
public interface Timeline<T> {
}
