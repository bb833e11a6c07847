/*
 * Event whose names are never null: a null major or minor is stored as an empty string.
 */
package com.belravel.common.android.analytics.events;

/** Posted on the analytics bus when a screen starts being viewed. */
public class AnalyticsPageViewStartEvent {
    /** Analytics name of the screen, e.g. "STANDINGS". */
    public final String major;
    /** Sub-page or item id within the screen. */
    public final String minor;

    public AnalyticsPageViewStartEvent(String major, String minor) {
        this.major = major == null ? "" : major;
        this.minor = minor == null ? "" : minor;
    }
}
