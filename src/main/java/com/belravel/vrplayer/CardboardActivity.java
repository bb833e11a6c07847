/*
 * Shows one video in a VR video widget with a title, description, disclaimer and a seek bar.
 * onCreate reads the URL, live flag, title and description from intent extras with fallbacks, then
 * loads the video. From then on, the widget's event listener keeps the seek bar in step with
 * playback and toggles pause on click, while the seek bar listener passes user drags back to the
 * widget. Position, duration, pause flag and texts are saved on recreation, and position, seek bar
 * and pause state are restored after onCreate has rebuilt the widget.
 */
package com.belravel.vrplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.vrplayer.config.Config;

import java.io.IOException;

public class CardboardActivity extends YinzMenuActivity {
    /**
     * Intent extra keys read in onCreate; callers must pass these exact strings for the values to
     * be picked up.
     */
    public static final String EXTRA_DESCRIPTION = "Cardboard Activity Extra Description";
    public static final String EXTRA_IS_LIVE = "Cardboard Activity Extra Is Live";
    public static final String EXTRA_TITLE = "Cardboard Activity Extra Title";
    public static final String EXTRA_VIDEO_URL = "Cardboard Activity Extra Video URL";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String STATE_DESCRIPTION = "description";
    private static final String STATE_IS_PAUSED = "isPaused";
    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_TITLE = "title";
    private static final String STATE_VIDEO_DURATION = "videoDuration";
    private static final String STATE_VIDEO_URL = "videoUrl";
    private static final String TAG = CardboardActivity.class.getSimpleName();
    private FontTextView descriptionView;
    private FontTextView disclaimerView;
    private boolean isLive;
    /**
     * Pause flag shared by togglePause, which inverts it, and onPause, which forces it true; it is
     * saved and restored across recreation.
     */
    private boolean isPaused = false;
    private SeekBar seekBar;
    private String title;
    private FontTextView titleView;
    private String videoUrl;
    private VrVideoView videoWidgetView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String description;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardboard_view);
        // The configured activity title is used only when the inherited title is empty.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = Config.activityTitle;
        }
        this.seekBar = (SeekBar) findViewById(R.id.seek_bar);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        Intent intent = getIntent();
        // A missing URL becomes an empty string, so the endsWith check and Uri.parse below are not
        // handed a missing value.
        if (intent.hasExtra(EXTRA_VIDEO_URL)) {
            this.videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
        } else {
            this.videoUrl = "";
        }
        if (intent.hasExtra(EXTRA_IS_LIVE)) {
            this.isLive = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
        } else {
            // Without an explicit flag, live is inferred from the extension: a URL ending in
            // ".m3u8" gives true, one ending in ".mp4" gives false, and an empty URL gives false.
            this.isLive = !TextUtils.isEmpty(this.videoUrl) && this.videoUrl.endsWith(".m3u8");
        }
        if (intent.hasExtra(EXTRA_TITLE)) {
            this.title = intent.getStringExtra(EXTRA_TITLE);
        } else {
            this.title = getResources().getString(R.string.yzvr_title);
        }
        if (intent.hasExtra(EXTRA_DESCRIPTION)) {
            description = intent.getStringExtra(EXTRA_DESCRIPTION);
        } else {
            description = "Experience this video in VR";
        }
        this.titleView = (FontTextView) findViewById(R.id.cardboard_title);
        this.descriptionView = (FontTextView) findViewById(R.id.cardboard_description);
        this.disclaimerView = (FontTextView) findViewById(R.id.cardboard_disclaimer);
        this.titleView.setText(this.title);
        this.descriptionView.setText(description);
        this.disclaimerView.setText(Config.disclaimerString);
        this.videoWidgetView = (VrVideoView) findViewById(R.id.video_view);
        this.videoWidgetView.setEventListener(new ActivityEventListener());
        this.videoWidgetView.setInfoButtonEnabled(false);
        VrVideoView.Options options = new VrVideoView.Options();
        // Live streams are loaded with the HLS input format
        if (this.isLive) {
            options.inputFormat = 2;
            options.inputType = 1;
        } else {
            options.inputFormat = 1;
            options.inputType = 1;
        }
        try {
            // An IOException here is only logged; load failures reported through the event
            // listener go to onLoadError, which shows a toast.
            this.videoWidgetView.loadVideo(Uri.parse(this.videoUrl), options);
        } catch (IOException e) {
            DLog.e("Error playing live stream", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Position and duration are stored as longs; restore casts them to int for the seek bar.
        outState.putLong(STATE_PROGRESS_TIME, this.videoWidgetView.getCurrentPosition());
        outState.putLong(STATE_VIDEO_DURATION, this.videoWidgetView.getDuration());
        outState.putBoolean(STATE_IS_PAUSED, this.isPaused);
        outState.putString(STATE_TITLE, this.titleView.getText().toString());
        outState.putString(STATE_DESCRIPTION, this.descriptionView.getText().toString());
        outState.putString(STATE_VIDEO_URL, this.videoUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
        // Runs after onCreate has loaded the video, so the widget and seek bar already exist; the
        // saved pause flag re-pauses playback when it was true.
        this.videoWidgetView.seekTo(progressTime);
        this.seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
        this.seekBar.setProgress((int) progressTime);
        this.isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        if (this.isPaused) {
            this.videoWidgetView.pauseVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rendering stops with the activity, and isPaused becomes true, so the next click on the
        // video calls playVideo rather than pauseVideo.
        this.videoWidgetView.pauseRendering();
        this.isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.videoWidgetView.resumeRendering();
    }

    @Override
    protected void onDestroy() {
        this.videoWidgetView.shutdown();
        super.onDestroy();
    }

    /**
     * Picks play or pause from the current flag, then inverts it, so the flag matches the call
     * just made.
     */
    private void togglePause() {
        if (this.isPaused) {
            this.videoWidgetView.playVideo();
        } else {
            this.videoWidgetView.pauseVideo();
        }
        this.isPaused = !this.isPaused;
    }

    private class ActivityEventListener extends VrVideoEventListener {
        private ActivityEventListener() {
        }

        @Override
        public void onLoadSuccess() {
            Log.i(CardboardActivity.TAG, "Successfully loaded video " + CardboardActivity.this.videoWidgetView.getDuration());
            // The seek bar max is the duration cast to int, which puts progress in the same units
            // as getCurrentPosition and seekTo.
            CardboardActivity.this.seekBar.setMax((int) CardboardActivity.this.videoWidgetView.getDuration());
        }

        @Override
        public void onLoadError(String errorMessage) {
            Toast.makeText(CardboardActivity.this, "Error loading video: " + errorMessage, Toast.LENGTH_LONG).show();
            Log.e(CardboardActivity.TAG, "Error loading video: " + errorMessage);
        }

        @Override
        public void onClick() {
            CardboardActivity.this.togglePause();
        }

        @Override
        public void onNewFrame() {
            // Moves the seek bar to the current position on each new frame; these programmatic
            // updates arrive with fromUser false, so they do not seek back.
            CardboardActivity.this.seekBar.setProgress((int) CardboardActivity.this.videoWidgetView.getCurrentPosition());
        }

        @Override
        public void onCompletion() {
            // When playback ends, the position returns to the start.
            CardboardActivity.this.videoWidgetView.seekTo(0L);
        }
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private SeekBarListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. Progress changes set from code, such as in onNewFrame and on
            // restore, also reach this callback and are ignored here.
            if (fromUser) {
                CardboardActivity.this.videoWidgetView.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_vr_video;
    }

    /**
     * The analytics minor string is the title resolved in onCreate.
     */
    @Override
    public String getAnalyticsMinorString() {
        return this.title;
    }
}
