/*
 * Contract for playing one video item of this kind. The caller gets nothing back and does no
 * navigation itself.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;

import com.belravel.common.android.model.MediaItem;

/**
 * Starts playback of a Velmenix video item; the launcher starts its player screen (or the
 * sign-in gate) itself.
 */
public interface VelmenixLauncherInterface {
    void launchVideo(Context context, MediaItem item, String analyticsMajorRes);
}
