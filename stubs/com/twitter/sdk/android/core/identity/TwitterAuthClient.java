// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// sign-in client. The service cannot be reached here, so every sign-in fails.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        // Fails at once, before authorize returns; Twitter Kit calls back later, after the sign-in
        // screen ends.
        callback.failure(new TwitterAuthException("Twitter sign-in is not available"));
    }

    /** No sign-in screen is ever started, so no result belongs to this client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
