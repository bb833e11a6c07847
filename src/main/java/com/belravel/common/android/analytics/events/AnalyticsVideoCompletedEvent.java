/*
 * Always carries a MediaItem, even when given null, with the name and the live flag copied out of
 * it at construction.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when a video plays to its end (or a live stream ends). */
public class AnalyticsVideoCompletedEvent {
    public final MediaItem mediaItem;
    public final String videoName;
    public final boolean isLive;

    public AnalyticsVideoCompletedEvent(MediaItem mediaItem) {
        // A null item is replaced by an empty MediaItem so readers never get null; videoName and
        // isLive then take that item's default title and flag.
        this.mediaItem = mediaItem != null ? mediaItem : new MediaItem();
        this.videoName = this.mediaItem.title;
        this.isLive = this.mediaItem.live_event;
    }

    /** A video known only by its title. */
    public AnalyticsVideoCompletedEvent(String videoName, boolean isLive) {
        // Builds an item from the two values so both constructors expose the same fields.
        this.mediaItem = new MediaItem();
        this.mediaItem.title = videoName;
        this.mediaItem.live_event = isLive;
        this.videoName = videoName;
        this.isLive = isLive;
    }
}
