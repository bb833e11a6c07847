/*
 * Contract that turns a video item into a launch intent; null means the caller has nothing to
 * start.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;

/**
 * Builds the intent that plays a Turner-hosted video item. MediaActivity starts the returned
 * intent itself; a launcher that starts playback on its own returns null.
 */
public interface TurnerLauncherInterface {
    Intent launchVideo(Context context, MediaItem item, String analyticsMajorRes, boolean autoPlay);
}
