/*
 * Overrides two hooks of the base player: playback starts once the stream is prepared, and at the
 * end the video is rewound to 0 instead of the screen being closed.
 */
package com.belravel.nba.mobile.video.ima;

/**
 * The "hero" player (Config.USE_HERO_PLAYER) for video and audio items: like
 * ImaVideoPlayerActivity it starts by itself, and at the end it stays on the last frame so the
 * user can replay instead of closing.
 */
public class ImaVideoAutoPlayerActivity extends ImaVideoPlayerActivity {

    @Override
    protected boolean shouldAutoPlay() {
        return true;
    }

    @Override
    protected void onPlaybackCompleted() {
        if (videoView != null) {
            videoView.seekTo(0);
        }
    }
}
