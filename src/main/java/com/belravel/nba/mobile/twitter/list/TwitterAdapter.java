package com.belravel.nba.mobile.twitter.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afl.afl_stk.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.twitter.data.Tweet;

/** The Twitter list's rows: the author's picture, name and handle, the tweet's text and date. */
public class TwitterAdapter extends ArrayListAdapter<TwitterRow> implements ImageCache.ImageCacheListener {
    private final Handler handler;

    public TwitterAdapter(Context context, Handler handler) {
        super(context, null);
        this.handler = handler;
    }

    @Override
    protected View getView(View convertView, TwitterRow row, int position) {
        View view = convertView != null ? convertView : inflate.inflate(R.layout.twitter_row, null);
        Tweet tweet = row.tweet;
        bind(view, tweet.name, tweet.screenName, tweet.text, tweet.date);
        ImageView image = view.findViewById(R.id.twitter_row_image);
        image.setImageDrawable(null);
        // The view's tag names the picture it waits for, so a recycled row ignores an older answer.
        image.setTag(tweet.imageUrl);
        ImageCache.retreiveImage(handler, tweet.imageUrl, this, image);
        return view;
    }

    /** Fills a tweet row (the list's or the tweet screen's) with the tweet's texts. */
    public static void bind(View view, String name, String screenName, String text, String date) {
        ((TextView) view.findViewById(R.id.twitter_row_name)).setText(name);
        ((TextView) view.findViewById(R.id.twitter_row_screen_name)).setText("@" + screenName);
        ((TextView) view.findViewById(R.id.twitter_row_text)).setText(text);
        ((TextView) view.findViewById(R.id.twitter_row_date)).setText(date);
    }

    @Override
    public void onImageRetreived(String url, Bitmap image, Object state) {
        ImageView view = (ImageView) state;
        if (url != null && url.equals(view.getTag())) {
            view.setImageBitmap(image);
        }
    }
}
