// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// tweets of a collection. The service cannot be reached here, so it holds none.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class CollectionTimeline implements Timeline<Tweet> {
    final Long id;

    CollectionTimeline(Long id) {
        this.id = id;
    }

    public static class Builder {
        private Long id;

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public CollectionTimeline build() {
            // Builds even without an id; Twitter Kit's build() throws IllegalStateException.
            return new CollectionTimeline(id);
        }
    }
}
