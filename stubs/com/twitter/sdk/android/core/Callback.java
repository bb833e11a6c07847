// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// answer of a kit call, success or failure.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
