// Stand-in for Twitter's Android kit (a sign-in and social service, not served by any registry): the
// list adapter of a timeline. Timelines load nothing here, so the list stays empty.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.models.Tweet;

public class TweetTimelineListAdapter extends BaseAdapter {
    final Timeline<Tweet> timeline;

    TweetTimelineListAdapter(Timeline<Tweet> timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Tweet getItem(int position) {
        throw new IndexOutOfBoundsException("No tweet at " + position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the position, where Twitter Kit gives the tweet's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new IndexOutOfBoundsException("No tweet at " + position);
    }

    public static class Builder {
        private Timeline<Tweet> timeline;

        public Builder(Context context) {
        }

        public Builder setTimeline(Timeline<Tweet> timeline) {
            this.timeline = timeline;
            return this;
        }

        public Builder setViewStyle(int styleResId) {
            // The style is ignored here.
            return this;
        }

        public Builder setOnActionCallback(Callback<Tweet> actionCallback) {
            // Ignored; Twitter Kit calls it when a tweet action such as a like is done.
            return this;
        }

        public TweetTimelineListAdapter build() {
            return new TweetTimelineListAdapter(timeline);
        }
    }
}
