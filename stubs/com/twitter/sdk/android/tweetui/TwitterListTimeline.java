// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// tweets of a user's list. The service cannot be reached here, so it holds none.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class TwitterListTimeline implements Timeline<Tweet> {
    final String slug;
    final String ownerScreenName;

    TwitterListTimeline(String slug, String ownerScreenName) {
        this.slug = slug;
        this.ownerScreenName = ownerScreenName;
    }

    public static class Builder {
        private String slug;
        private String ownerScreenName;

        public Builder slugWithOwnerScreenName(String slug, String ownerScreenName) {
            this.slug = slug;
            this.ownerScreenName = ownerScreenName;
            return this;
        }

        public TwitterListTimeline build() {
            // Builds even with slug and owner null; Twitter Kit's build() throws
            // IllegalStateException then.
            return new TwitterListTimeline(slug, ownerScreenName);
        }
    }
}
