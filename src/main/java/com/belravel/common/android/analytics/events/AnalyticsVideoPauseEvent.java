/*
 * Holds only the paused item, stored as given, null included.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when the viewer pauses a video. */
public class AnalyticsVideoPauseEvent {
    public final MediaItem mediaItem;

    public AnalyticsVideoPauseEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
