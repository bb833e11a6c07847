/*
 * Shows a refreshable list of tweets parsed from a loaded XML node and lets the user open one or
 * compose a new tweet. loadWithNode stores the parsed TwitterData, populate turns each tweet into
 * a row for the adapter, and a tap on a row goes through openTweet to TweetActivity. The title-bar
 * compose button starts the Twitter composer prefilled with the feed's hashtags, and a successful
 * compose result is reported to analytics and the loyalty system.
 */
package com.belravel.nba.mobile.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.afl.afl_stk.android.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.twitter.data.Tweet;
import com.belravel.nba.mobile.twitter.data.TwitterData;
import com.belravel.nba.mobile.twitter.list.TwitterAdapter;
import com.belravel.nba.mobile.twitter.list.TwitterRow;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;
import com.belravel.nba.mobile.twitter.tweet.TweetData;

import java.util.ArrayList;

/**
 * Lists tweets and lets the user compose a new one.
 */
public class TwitterActivity extends ListLoadingActivity<TwitterRow> implements View.OnClickListener {
    /**
     * Intent extra keys under which openTweet passes the tweet and its default hashtags.
     */
    private static final String TWITTER_ACTIVITY_EXTRA_TWEET = "Tweet activity extra tweet";
    private static final String TWITTER_ACTIVITY_EXTRA_HASHTAGS = "Tweet activity extra hashtags";

    /**
     * Identifies the composer's result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

    private TwitterData data;
    private View tweetButton;

    @Override
    protected void loadWithNode(Node node) {
        data = new TwitterData(node);
    }

    @Override
    protected void populate() {
        // data must already be set by loadWithNode. The rows are rebuilt from scratch each time,
        // so a refresh replaces the list rather than appending to it.
        ArrayList<TwitterRow> rows = new ArrayList<>();
        for (Tweet tweet : data)
            rows.add(new TwitterRow(tweet));
        this.listAdapter.setItems(rows);
        this.list.invalidateViews();
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle("Twitter");

        tweetButton = titlebar.setRightIconButton(R.drawable.icon_compose, this);
        View tweetButtonIcon = tweetButton.findViewById(R.id.view_button_titlebar_icon);
        tweetButtonIcon.setContentDescription(getString(R.string.acc_titlebar_button_compose_tweet));
    }

    @Override
    protected ArrayListAdapter<TwitterRow> getAdapter() {
        return new TwitterAdapter(this, mainHandler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TwitterRow row = listAdapter.itemAtIndex(position);
        // Hashtags fall back to an empty string while no data has loaded yet.
        openTweet(this, row.tweet, data == null ? "" : data.hashtags);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(tweetButton)) {
            Intent intent = (new TweetComposer.Builder(this))
                    .text(data == null ? "" : data.hashtags)
                    .createIntent();
            startActivityForResult(intent, TWEET_COMPOSER_REQUEST_CODE);
        }

        // Runs for every click, including the compose button, so the base class still sees it.
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter named data shadows the field here; only a RESULT_OK from the composer
        // counts as a submitted tweet.
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getResources().getString(R.string.analytics_event_minor_tweet_submit));
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
        }
    }

    public static void openTweet(Context context, Tweet tweet, String defaultHashtags) {
        Intent intent = new Intent(context, TweetActivity.class);
        intent.putExtra(TWITTER_ACTIVITY_EXTRA_TWEET, new TweetData(tweet));
        // A null hashtag string is replaced by an empty one, so the extra is always present as a
        // String.
        intent.putExtra(TWITTER_ACTIVITY_EXTRA_HASHTAGS, defaultHashtags == null ? "" : defaultHashtags);
        context.startActivity(intent);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_twitter;
    }

    @Override
    protected int getCannedLoadingId() {
        return R.raw.twitter;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_TWITTER;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }
}
