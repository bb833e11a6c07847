/*
 * Callback that plays one video item of this kind. It returns nothing because the implementation
 * opens its own screen.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;

import com.belravel.common.android.model.MediaItem;

/**
 * Starts playback of a Brightcove video item; the launcher starts its player screen itself.
 */
public interface BrightcoveLauncherInterface {
    void launchVideo(Context context, MediaItem item, String analyticsMajorRes);
}
