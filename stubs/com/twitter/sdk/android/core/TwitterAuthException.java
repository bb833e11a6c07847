// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// call that failed for want of a signed-in user.
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
