/*
 * Builds the launch intent for the app's own player. It picks the auto-playing activity when
 * autoPlay is set and passes the item along with both analytics strings.
 */
package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.video.ima.ImaVideoAutoPlayerActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;

/**
 * Turner launcher used when the app installs none: Turner items carry a plain stream url, so
 * they play in the app's own video player (the auto-playing one when asked to). An item without
 * a url has nothing to play and gets no intent.
 */
public class DefaultTurnerLauncher implements TurnerLauncherInterface {

    @Override
    public Intent launchVideo(Context context, MediaItem item, String analyticsMajorRes, boolean autoPlay) {
        // A null item or one without a url returns null, so the caller starts nothing.
        if (item == null || TextUtils.isEmpty(item.url)) {
            return null;
        }
        // Both activities read the same extra keys, so only the class differs between the two
        // cases.
        Intent intent = new Intent(context, autoPlay ? ImaVideoAutoPlayerActivity.class : ImaVideoPlayerActivity.class);
        intent.putExtra(ImaVideoPlayerActivity.EXTRA_MEDIA_ITEM, item);
        intent.putExtra(ImaVideoPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, analyticsMajorRes);
        // The item's id becomes the analytics minor string, and the caller's value is the major
        // string.
        intent.putExtra(ImaVideoPlayerActivity.EXTRA_ANALYTICS_MINOR_RES, item.id);
        return intent;
    }
}
