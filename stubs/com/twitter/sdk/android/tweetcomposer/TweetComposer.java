// Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android:tweet-composer, not served by
// any reachable registry): the builder takes an image and show() starts a share intent with it.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        /** Starts a share of the image for a composer to pick up. */
        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
}
