// Stand-in for the Brightcove Player SDK (not served by any reachable registry): keeps track of
// the player screens that may go picture-in-picture. PiP is off unless enabled, as in the SDK's
// default, so leaving the screen does not shrink it.
package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.content.res.Configuration;

import com.brightcove.player.view.BaseVideoView;

import java.util.WeakHashMap;

public class PictureInPictureManager {
    private static PictureInPictureManager instance;

    private final WeakHashMap<Activity, BaseVideoView> activities = new WeakHashMap<>();
    private boolean enabled;
    private boolean inPictureInPicture;

    public static synchronized PictureInPictureManager getInstance() {
        if (instance == null) {
            instance = new PictureInPictureManager();
        }
        return instance;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        activities.put(activity, videoView);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public void setPictureInPictureEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPictureInPictureEnabled() {
        return enabled;
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        inPictureInPicture = isInPictureInPictureMode;
    }

    public boolean isInPictureInPictureMode() {
        return inPictureInPicture;
    }

    /**
     * This does nothing even after setPictureInPictureEnabled(true). With it enabled, the SDK
     * would put the registered activity into picture-in-picture on this hint.
     */
    public void onUserLeaveHint() {
        // PiP is disabled by default: nothing to enter.
    }
}
