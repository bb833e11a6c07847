// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// tweets that match a search. The service cannot be reached here, so it holds none.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class SearchTimeline implements Timeline<Tweet> {
    final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    public static class Builder {
        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            // Builds even without a query; Twitter Kit's build() throws IllegalStateException.
            return new SearchTimeline(query);
        }
    }
}
