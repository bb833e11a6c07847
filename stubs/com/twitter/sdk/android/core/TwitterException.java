// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// failed call.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
