// Stand-in for the Brightcove Player SDK (not served by any reachable registry): the player view.
// It draws nothing and decodes nothing; it keeps the added videos and reports the playback
// events the SDK would (setVideo/readyToPlay on add, play/didPlay on start, pause/didPause,
// stop/didStop) on its event bus.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final BrightcoveMediaController mediaController = new BrightcoveMediaController();
    private final List<Video> playlist = new ArrayList<>();
    private Video current;
    private boolean playing;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public BrightcoveMediaController getMediaController() {
        return mediaController;
    }

    public void add(Video video) {
        if (video == null) {
            return;
        }
        playlist.add(video);
        if (current == null) {
            current = video;
            Map<String, Object> properties = new HashMap<>();
            properties.put("video", video);
            eventEmitter.emit(EventType.SET_VIDEO, properties);
            eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
            eventEmitter.emit(EventType.READY_TO_PLAY, properties);
        }
    }

    public void start() {
        if (current == null || playing) {
            return;
        }
        playing = true;
        // No progress or completed events ever follow, since no media is decoded. The SDK view
        // keeps emitting those while a video plays.
        eventEmitter.emit(EventType.PLAY);
        eventEmitter.emit(EventType.DID_PLAY);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        eventEmitter.emit(EventType.PAUSE);
        eventEmitter.emit(EventType.DID_PAUSE);
    }

    public void stopPlayback() {
        if (current == null) {
            return;
        }
        playing = false;
        eventEmitter.emit(EventType.STOP);
        eventEmitter.emit(EventType.DID_STOP);
    }

    public void clear() {
        playing = false;
        playlist.clear();
        current = null;
    }

    public void removeListeners() {
        eventEmitter.off();
    }

    public boolean isPlaying() {
        return playing;
    }

    public Video getCurrentVideo() {
        return current;
    }

    public int getCurrentPosition() {
        // This is always 0 because nothing plays. The SDK view reports the moving playhead in
        // milliseconds, so code that waits for the position to advance never sees it change here.
        return 0;
    }

    public long getCurrentPositionLong() {
        return 0L;
    }

    public int getDuration() {
        return current == null ? 0 : current.getDuration();
    }

    public long getDurationLong() {
        return current == null ? 0L : current.getDurationLong();
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /** The display component; this stand-in has none. */
    public Object getVideoDisplay() {
        return null;
    }
}
