package com.belravel.nba.mobile.twitter.tweet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.afl.afl_stk.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.twitter.list.TwitterAdapter;

/** One tweet of the Twitter list, opened by a tap on its row. */
public class TweetActivity extends YinzMenuActivity implements ImageCache.ImageCacheListener {
    private static final String TWITTER_ACTIVITY_EXTRA_TWEET = "Tweet activity extra tweet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTitle = "Tweet";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.twitter_row);
        TweetData tweet = (TweetData) getIntent().getSerializableExtra(TWITTER_ACTIVITY_EXTRA_TWEET);
        if (tweet != null) {
            TwitterAdapter.bind(findViewById(R.id.twitter_row_root), tweet.name, tweet.screenName, tweet.text, tweet.date);
            ImageCache.retreiveImage(mainHandler, tweet.imageUrl, this, findViewById(R.id.twitter_row_image));
        }
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object state) {
        ((ImageView) state).setImageBitmap(image);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_twitter;
    }
}
