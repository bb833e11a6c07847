/*
 * Holds one reported action and never changes after construction. Null parts become empty strings
 * and the creation time is stamped in the constructor, so every field is non-null and set once.
 */
package com.belravel.common.android.analytics;

/**
 * One user action reported to analytics (a tap, a submitted form, an ad click), as posted on the
 * analytics bus by {@link AnalyticsManager}.
 */
public class AnalyticsAction {

    /** Kinds of action; the name is used as the action's major type. */
    public enum ActionType {
        EVENT
    }

    /** Kind of action, e.g. "EVENT" or a type taken from a link. */
    public final String typeMajor;
    public final String typeMinor;
    /** Analytics name of the screen the action happened on. */
    public final String resourceMajor;
    public final String resourceMinor;
    public final long timestamp;

    public AnalyticsAction(String typeMajor, String typeMinor, String resourceMajor, String resourceMinor) {
        this.typeMajor = typeMajor == null ? "" : typeMajor;
        this.typeMinor = typeMinor == null ? "" : typeMinor;
        this.resourceMajor = resourceMajor == null ? "" : resourceMajor;
        this.resourceMinor = resourceMinor == null ? "" : resourceMinor;
        // The timestamp is wall-clock milliseconds at construction, not at the time the bus
        // delivers the action.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Gives, for example, "EVENT/share on GAMES/12" for log lines; the timestamp is left out.
        return typeMajor + "/" + typeMinor + " on " + resourceMajor + "/" + resourceMinor;
    }
}
