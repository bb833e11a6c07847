// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// tweet of a timeline.
package com.twitter.sdk.android.core.models;

/**
 * Empty here; Twitter Kit's Tweet has public fields such as id, text and user.
 */
public class Tweet {
}
