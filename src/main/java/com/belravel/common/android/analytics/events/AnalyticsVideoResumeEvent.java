/*
 * Carries the media item of a paused video that is playing again, as a single final field for
 * analytics listeners.
 */
package com.belravel.common.android.analytics.events;

import com.belravel.common.android.model.MediaItem;

/** Posted on the analytics bus when the viewer resumes a paused video. */
public class AnalyticsVideoResumeEvent {
    public final MediaItem mediaItem;

    public AnalyticsVideoResumeEvent(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
