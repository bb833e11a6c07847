// Stand-in for Google's VR SDK video widget (not served by any registry): a plain view that
// decodes and renders nothing. It reports the events a screen listens for: load success and a
// first frame (or an error for an empty address) and a tap as a click; it keeps the play state and
// the position it is sent to.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class VrVideoView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener listener = new VrVideoEventListener();
    private boolean playing;
    private long position;

    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;
        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> listener.onClick());
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing; the widget shows or hides its info button, which this plain view does not
     * have.
     */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    /** Reports the load later on the main thread, as the widget does, and starts playing. */
    public void loadVideo(Uri uri, Options options) throws IOException {
        position = 0;
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            handler.post(() -> listener.onLoadError("No video address"));
            return;
        }
        playing = true;
        handler.post(() -> {
            listener.onLoadSuccess();
            listener.onNewFrame();
        });
    }

    public void playVideo() {
        playing = true;
    }

    public void pauseVideo() {
        playing = false;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    /**
     * Stays where loadVideo or seekTo left it, even while playing; the widget's position moves on
     * with playback.
     */
    public long getCurrentPosition() {
        return position;
    }

    /** Nothing is decoded, so the length is not known. */
    public long getDuration() {
        return 0;
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }
}
