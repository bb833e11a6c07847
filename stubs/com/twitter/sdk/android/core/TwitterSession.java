// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// signed-in user's session.
package com.twitter.sdk.android.core;

/**
 * Empty here; Twitter Kit's session carries the user's id, screen name and auth token.
 */
public class TwitterSession {
}
