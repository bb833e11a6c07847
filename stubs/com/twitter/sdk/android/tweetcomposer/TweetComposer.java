// Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android:tweet-composer, not served by
// any reachable registry): the builder takes a text or an image; createIntent() gives a share of the
// text and show() starts a share of the image, for whatever app on the device takes them.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private Uri imageUri;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder text(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Intent createIntent() {
            // The image is dropped; Twitter Kit adds it when the Twitter app is installed.
            return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }

        /** Starts a share of the image for a composer to pick up. */
        public void show() {
            // The text is dropped; Twitter Kit's show() starts createIntent(), text included.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }
}
