/*
 * Pairs a media item with the percentage mark reached; the id-and-title constructor builds a fresh
 * MediaItem holding only those two fields.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when playback passes a percentage mark (25, 50, 75...). */
public class AnalyticsVideoProgressPercentEvent {
    public final MediaItem mediaItem;
    public final int percent;

    public AnalyticsVideoProgressPercentEvent(MediaItem mediaItem, int percent) {
        // The item is kept as given, null included.
        this.mediaItem = mediaItem;
        this.percent = percent;
    }

    /** A video known by its player id (embed code) and title. */
    public AnalyticsVideoProgressPercentEvent(String id, String title, int percent) {
        this.mediaItem = new MediaItem();
        this.mediaItem.id = id;
        this.mediaItem.title = title;
        this.percent = percent;
    }
}
