/*
 * Stores its three values unchecked, so keeping percent within 0 to 100 is left to whoever posts
 * the event.
 */
package com.belravel.common.android.analytics.events;

/** Posted on the analytics bus at intervals while a stream plays. */
public class AnalyticsVideoProgressEvent {
    /** Title or id of the stream. */
    public final String id;
    /** Playhead position in seconds. */
    public final long position;
    /** Percent played, 0 for live streams. */
    public final int percent;

    public AnalyticsVideoProgressEvent(String id, long position, int percent) {
        this.id = id;
        this.position = position;
        this.percent = percent;
    }
}
