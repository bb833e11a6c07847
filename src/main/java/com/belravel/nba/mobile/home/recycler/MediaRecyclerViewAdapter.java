/*
 * Binds an array of MediaRow values into a staggered grid. Each row's type ordinal is its view
 * type, and MediaRowViews inflates and binds the layout for each type. ViewedMediaDbHelper tells
 * whether an item has been seen, so it can be drawn as read. The helper is created on the first
 * holder creation and kept for the adapter's life.
 */
package com.belravel.nba.mobile.home.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.db.ViewedMediaDbHelper;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.media.list.MediaRowViews;
import com.belravel.nba.mobileapp.R;

/**
 * RecyclerView adapter of the media screen in cards-style apps (staggered grid). Headers, the
 * "no media" row, inline ads and large items span the whole width; a tap on an item plays it
 * through {@link MediaActivity#playMediaItem}.
 */
public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.RowHolder> {

    /**
     * Never null: it starts empty, and setItems turns null into an empty array.
     */
    private MediaRow[] items = new MediaRow[0];
    private ViewedMediaDbHelper viewedMedia;

    public MediaRecyclerViewAdapter() {
    }

    public void setItems(MediaRow[] items) {
        this.items = items != null ? items : new MediaRow[0];
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns the ordinal back into the same enum, so both sides stay in step
        // whatever the enum's order.
        return items[position].type.ordinal();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewedMedia == null) {
            // Given the application context rather than the one the parent view carries.
            viewedMedia = new ViewedMediaDbHelper(parent.getContext().getApplicationContext());
        }
        MediaRow.Type type = MediaRow.Type.values()[viewType];
        return new RowHolder(MediaRowViews.inflate(LayoutInflater.from(parent.getContext()), parent, type));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final MediaRow row = items[position];
        // The read state is looked up again on every bind.
        MediaRowViews.bind(holder.itemView, row, MediaRowViews.isRead(holder.itemView.getContext(), viewedMedia, row.item));

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Applies only under a staggered grid. Rows without an item, and large items, take the
        // full width.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(row.item == null || row.isLarge());
        }

        if (row.item != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Videos carry the video analytics resource name; other media pass null.
                    String major = row.item.type == MediaItem.Type.VIDEO
                            ? v.getContext().getString(R.string.analytics_res_major_video_vod) : null;
                    MediaActivity.playMediaItem(v.getContext(), row.item, major);
                }
            });
        } else if (row.type != MediaRow.Type.INLINE_AD) {
            // Rows without an item lose any listener left from a recycled item row. Inline ads
            // keep whatever their own binding set.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
