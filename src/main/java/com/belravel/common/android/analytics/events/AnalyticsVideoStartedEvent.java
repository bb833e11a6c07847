/*
 * Describes a started video for analytics. Both constructors always leave video non-null and
 * duration non-null, and they copy the title and live flag into their own fields so listeners read
 * them directly.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when a video or live stream starts playing. */
public class AnalyticsVideoStartedEvent {
    public final MediaItem video;
    public final String title;
    public final boolean isLive;
    /** Length in seconds as text, "" when unknown. */
    public final String duration;

    /** A feed video with its length in seconds. */
    public AnalyticsVideoStartedEvent(MediaItem video, String duration) {
        // A null item becomes an empty MediaItem, so the title and live_event reads on the next
        // lines never throw.
        this.video = video != null ? video : new MediaItem();
        this.title = this.video.title;
        this.isLive = this.video.live_event;
        this.duration = duration == null ? "" : duration;
    }

    /** A video known only by its title. */
    public AnalyticsVideoStartedEvent(String title, boolean isLive) {
        // The item is built from the title and live flag alone, so listeners reading video.title
        // or video.live_event see the same values as the top-level fields.
        this.video = new MediaItem();
        this.video.title = title;
        this.video.live_event = isLive;
        this.title = title;
        this.isLive = isLive;
        this.duration = "";
    }
}
