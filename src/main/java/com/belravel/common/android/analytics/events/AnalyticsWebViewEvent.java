/*
 * Carries the screen name of an in-app web page to analytics listeners as one final field.
 */
package com.belravel.common.android.analytics.events;

/** Posted on the analytics bus when a web page is shown in the app. */
public class AnalyticsWebViewEvent {
    /** Screen name reported for the page. */
    public final String name;

    public AnalyticsWebViewEvent(String name) {
        this.name = name;
    }
}
