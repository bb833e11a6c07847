/*
 * Carries the media that was left and a live flag; the title constructor builds a MediaItem so
 * both forms expose one.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when the viewer leaves the player before the end. */
public class AnalyticsVideoExitedEvent {
    public final MediaItem mediaItem;
    public final boolean isLive;

    public AnalyticsVideoExitedEvent(MediaItem mediaItem, boolean isLive) {
        // Unlike the title form, this one keeps a null item as null, and isLive comes from the
        // caller rather than from the item.
        this.mediaItem = mediaItem;
        this.isLive = isLive;
    }

    /** A video known only by its title. */
    public AnalyticsVideoExitedEvent(String title, boolean isLive) {
        this.mediaItem = new MediaItem();
        this.mediaItem.title = title;
        this.mediaItem.live_event = isLive;
        this.isLive = isLive;
    }
}
