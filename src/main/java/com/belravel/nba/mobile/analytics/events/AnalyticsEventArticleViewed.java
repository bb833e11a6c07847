/*
 * Immutable value that analytics listeners receive for a view; with only the video constructor
 * present, every instance has data and item null.
 */
package com.belravel.nba.mobile.analytics.events;

import com.belravel.common.android.model.MediaItem;

/**
 * Posted on the analytics bus when an article or video is viewed. Exactly one source is set: the
 * loaded article ({@link #data}), a news item from a list ({@link #item}) or a video
 * ({@link #videoItem}, with its length).
 */
public class AnalyticsEventArticleViewed {
    public final MediaItem data;
    public final MediaItem item;
    public final MediaItem videoItem;
    /** Video length in seconds, 0 when unknown. */
    public final int videoDuration;

    /** A video started playing. */
    public AnalyticsEventArticleViewed(MediaItem videoItem, int videoDuration) {
        // Leaving the two other sources null lets a listener pick the case by which field is
        // non-null.
        this.data = null;
        this.item = null;
        this.videoItem = videoItem;
        this.videoDuration = videoDuration;
    }
}
