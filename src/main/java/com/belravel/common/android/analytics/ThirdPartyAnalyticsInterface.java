/*
 * Has no default behaviour, so every implementer must handle page events, media playback and
 * location itself.
 */
package com.belravel.common.android.analytics;

import android.location.Location;

import java.util.ArrayList;

/**
 * Implemented by the application to forward analytics to an outside tracker (page events, media
 * playback, location). Screens check {@code getApplicationContext() instanceof} this interface.
 */
public interface ThirdPartyAnalyticsInterface {

    void setLocation(Location location);

    /** A media item starts: its id or name, length in seconds, player name and metadata. */
    void startTrackingMediaItem(String mediaId, double length, String playerName, String metadata);

    /** A playback event ("PLAY", "STOP", "CLOSE") at the given playhead position. */
    void trackMediaEvent(String event, String mediaId, double position);

    /**
     * Called once per named event that has no extras.
     */
    void trackEvent(String event);

    /**
     * Extras come as a plain list of strings, with no keys.
     */
    void trackEventWithExtras(String event, ArrayList<String> extras);
}
