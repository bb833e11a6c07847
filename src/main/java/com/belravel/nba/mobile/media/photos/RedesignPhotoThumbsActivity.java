/*
 * Subclass of the thumbnail grid with its own layout. After the base populate, it fills a header
 * with the title and a formatted date.
 */
package com.belravel.nba.mobile.media.photos;

import android.text.TextUtils;
import android.view.View;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;

/**
 * The AFL look of the photo gallery: a header with the gallery's title and date (from the
 * "Photo thumbs activity extra date" extra, else the feed) over a two-column grid.
 */
public class RedesignPhotoThumbsActivity extends PhotoThumbsActivity {

    @Override
    protected int getLayout() {
        return R.layout.redesign_photo_thumbs_activity;
    }

    @Override
    protected void populate() {
        // The base populate runs first, so mTitle may already hold the feed title; data.title is
        // only the fallback.
        super.populate();
        String title = !TextUtils.isEmpty(mTitle) ? mTitle : data.title;
        format.formatTextView(findViewById(R.id.photo_thumbs_header), R.id.photo_thumbs_title, title);
        // The date extra wins over the feed date. If formatting throws, the raw text is shown, and
        // an empty date hides the date view.
        String rawDate = !TextUtils.isEmpty(date) ? date : data.date;
        String shown = rawDate;
        if (!TextUtils.isEmpty(rawDate)) {
            try {
                shown = DateFormatter.formatDate(rawDate, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS);
            } catch (ParseException | IllegalArgumentException e) {
                shown = rawDate;
            }
        }
        format.formatTextView(findViewById(R.id.photo_thumbs_header), R.id.photo_thumbs_date, shown);
        findViewById(R.id.photo_thumbs_date).setVisibility(TextUtils.isEmpty(shown) ? View.GONE : View.VISIBLE);
    }
}
