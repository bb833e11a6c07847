// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): a
// successful answer's data.
package com.twitter.sdk.android.core;

public class Result<T> {
    /**
     * Holds only data; Twitter Kit's Result also holds the HTTP response.
     */
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
