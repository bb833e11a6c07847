/*
 * Drives one playback from the intent to teardown. onCreate reads the item and analytics names and
 * builds the views. It then either shows the error text or wires the prepared, completion and
 * error listeners before handing the url to the VideoView. The started, completed and paused
 * flags, plus resumePosition, carry state between those listeners and the lifecycle methods;
 * together they decide which analytics events fire and where playback picks up. Subclasses change
 * behaviour only through shouldAutoPlay and onPlaybackCompleted.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoPauseEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoResumeEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobileapp.R;

/**
 * Full-screen player of native (stream url) video and audio items, extra
 * "Video player activity extra media item". Plays the item's url with the platform player and
 * its media controls, shows a spinner until the stream is prepared and a message when it cannot
 * be played, keeps the screen on, and posts start / pause / resume / complete / exit to the
 * analytics bus. Analytics resources come from "Video player activity extra analytics major/minor
 * res" or the "YinzMenuActivity major/minor res param" extras. Pre-roll ads of the item's ad tag
 * need the IMA SDK, which this build does not have, so content plays directly.
 */
public class ImaVideoPlayerActivity extends YinzActivity {

    public static final String EXTRA_MEDIA_ITEM = "Video player activity extra media item";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";

    protected MediaItem mediaItem;
    protected String analyticsMajorRes;
    protected String analyticsMinorRes;
    protected VideoView videoView;
    private View spinnerFrame;
    private ProgressSpinner spinner;
    private TextView errorText;
    private int resumePosition;
    private boolean started;
    private boolean completed;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This is null when the extra is missing, and that case ends in the error text below.
        mediaItem = (MediaItem) intent.getSerializableExtra(EXTRA_MEDIA_ITEM);
        // The player's own extra wins; an empty or missing one falls back to the menu-activity
        // key, so "" and "Videos" give "Videos".
        analyticsMajorRes = firstNonEmpty(intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES), intent.getStringExtra("YinzMenuActivity major res param"));
        analyticsMinorRes = firstNonEmpty(intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES), intent.getStringExtra("YinzMenuActivity minor res param"));
        if (savedInstanceState != null) {
            // Restores the position saved by onSaveInstanceState, in milliseconds; the prepared
            // listener seeks there.
            resumePosition = savedInstanceState.getInt("position", 0);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.video_player_activity);
        videoView = findViewById(R.id.video_player_view);
        spinnerFrame = findViewById(R.id.video_player_spinner_frame);
        spinner = findViewById(R.id.video_player_spinner);
        errorText = findViewById(R.id.video_player_error);

        // Returning early leaves the VideoView without listeners or a uri, so started stays false
        // and onDestroy posts no exit event.
        if (mediaItem == null || TextUtils.isEmpty(mediaItem.url)) {
            showError();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                hideSpinner();
                // Only the first prepare posts the started event, even if this listener runs
                // again.
                if (!started) {
                    started = true;
                    // The duration comes in milliseconds and is sent as whole seconds, truncated:
                    // 95500 ms becomes "95".
                    RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoStartedEvent(mediaItem, Integer.toString(mp.getDuration() / 1000)));
                }
                // Zero means no saved position, so a fresh start is not seeked.
                if (resumePosition > 0) {
                    videoView.seekTo(resumePosition);
                }
                if (shouldAutoPlay()) {
                    videoView.start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Set before the hook, so onDestroy, which can follow from finish() in
                // onPlaybackCompleted, sees the item as completed and posts no exit event.
                completed = true;
                RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoCompletedEvent(mediaItem));
                onPlaybackCompleted();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DLog.v("ImaVideoPlayerActivity", "Cannot play " + mediaItem.url + " (" + what + "/" + extra + ")");
                showError();
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and no completion callback follows.
                return true;
            }
        });
        showSpinner();
        videoView.setVideoURI(Uri.parse(mediaItem.url));
    }

    /** Whether playback starts by itself once the stream is prepared. */
    protected boolean shouldAutoPlay() {
        return true;
    }

    /** Called when the stream reached its end; the plain player closes. */
    protected void onPlaybackCompleted() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing gets paused and flagged; a video the user paused through
        // the controls stays paused after onResume.
        if (videoView != null && videoView.isPlaying()) {
            // The position is taken before pause() so onResume can seek back to it.
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
            paused = true;
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoPauseEvent(mediaItem));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused && videoView != null) {
            paused = false;
            // Seeking before start makes playback continue where onPause stopped it.
            videoView.seekTo(resumePosition);
            videoView.start();
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoResumeEvent(mediaItem));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to resumePosition when there is no view, so a restored position survives
        // another recreation.
        outState.putInt("position", videoView != null ? videoView.getCurrentPosition() : resumePosition);
    }

    @Override
    protected void onDestroy() {
        // An exit is reported only for a playback that started and did not complete, and the
        // item's live_event flag goes with it.
        if (started && !completed && mediaItem != null) {
            RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsVideoExitedEvent(mediaItem, mediaItem.live_event));
        }
        if (videoView != null) {
            // Releases the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * These names come from the intent in onCreate; either can be null when neither of its extras
     * was given.
     */
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    private void showSpinner() {
        spinnerFrame.setVisibility(View.VISIBLE);
        spinner.startAnimation();
    }

    private void hideSpinner() {
        spinnerFrame.setVisibility(View.GONE);
        spinner.stopAnimation();
    }

    private void showError() {
        hideSpinner();
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a unless it is null or empty; otherwise b is returned as it is, even if null.
     */
    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }
}
