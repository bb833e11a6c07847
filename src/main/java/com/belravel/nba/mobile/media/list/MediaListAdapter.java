/*
 * Adapts media rows to a ListView. Each row's type picks a layout through MediaRowViews, and the
 * layout picks one of five view type ids, so a recycled view always has the right layout. Binding
 * dims rows whose item the viewed-media database marks as read. Header, no-media and ad rows carry
 * no item, so they cannot be tapped.
 */
package com.belravel.nba.mobile.media.list;

import android.content.Context;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobile.media.db.ViewedMediaDbHelper;

import java.util.ArrayList;

/**
 * ListView adapter of the media screen (non-cards apps): one view type per row layout; headers
 * and the "no media" row cannot be tapped, items already opened are dimmed.
 */
public class MediaListAdapter extends ArrayListAdapter<MediaRow> {

    private final ViewedMediaDbHelper viewedMedia;

    public MediaListAdapter(Context context, ArrayList<MediaRow> items) {
        super(context, items);
        // The application context is preferred when there is one, so the helper does not keep the
        // screen's own context.
        viewedMedia = new ViewedMediaDbHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    @Override
    protected View getView(View convertView, MediaRow row, int position) {
        // Reusing convertView without checking its layout is only correct because getItemViewType
        // makes the list return views of the same type.
        View view = convertView != null ? convertView : MediaRowViews.inflate(inflate, null, row.type);
        // The read lookup queries the database on every bind, on the calling thread.
        MediaRowViews.bind(view, row, MediaRowViews.isRead(context, viewedMedia, row.item));
        return view;
    }

    @Override
    protected boolean isEnabled(MediaRow row) {
        return row.item != null;
    }

    @Override
    protected int getItemViewType(MediaRow row) {
        return viewType(MediaRowViews.layoutFor(row.type));
    }

    @Override
    public int getViewTypeCount() {
        // Every id viewType can return (0 to 4) must be below this count, so a new layout needs
        // both a new id and a higher count.
        return 5;
    }

    private static int viewType(int layout) {
        if (layout == com.belravel.nba.mobileapp.R.layout.media_list_header) return 0;
        if (layout == com.belravel.nba.mobileapp.R.layout.media_list_no_media) return 1;
        if (layout == com.belravel.nba.mobileapp.R.layout.media_inline_ad) return 2;
        if (layout == com.belravel.nba.mobileapp.R.layout.media_list_item_large) return 3;
        // Both item layouts other than the large one land here, e.g. NEWS maps to media_list_item
        // and then to 4.
        return 4;
    }
}
