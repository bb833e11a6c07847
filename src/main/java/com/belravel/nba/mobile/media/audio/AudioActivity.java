/*
 * Plays one audio item with MediaPlayer. onCreate reads the item and share text, populateViews
 * binds the views and calls prepare, and prepare builds the player and prepares it asynchronously
 * behind the spinner. The prepared flag gates every player call, so the button, seek bar and time
 * text do nothing until onPrepared sets it, and an error clears it. progressUpdater re-posts
 * itself every 500 ms while playing. onPause pauses playback, and onDestroy stops the updates and
 * releases the player.
 */
package com.belravel.nba.mobile.media.audio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

/**
 * Audio clip / podcast screen: the item's image, title and date with a play / pause button, a
 * seek bar and the elapsed / total time. The stream (the item's url) is prepared when the screen
 * opens and plays on the button; it stops when the screen goes away. A share button appears when
 * the item has social share text. Extras: "Audio activity extra item" (SerializableMediaItem) and
 * "Audio activity extra social share data".
 */
public class AudioActivity extends YinzMenuActivity {

    public static final String EXTRA_ITEM = "Audio activity extra item";
    public static final String EXTRA_SOCIAL_SHARE_DATA = "Audio activity extra social share data";

    private SerializableMediaItem item;
    private String shareText;
    private MediaPlayer player;
    /**
     * This is true only between onPrepared and an error, because MediaPlayer rejects position and
     * seek calls before it is prepared.
     */
    private boolean prepared;
    private Button playButton;
    private SeekBar seekBar;
    private TextView timeText;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The loop keeps rescheduling only while playing, so it ends on its next run after a
            // pause or completion; togglePlayback starts it again. At 500 ms the shown seconds lag
            // by at most half a second.
            if (player != null && player.isPlaying()) {
                mainHandler.postDelayed(this, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Serializable extra = getIntent().getSerializableExtra(EXTRA_ITEM);
        // An extra of any other type leaves item null, and populateViews then disables play.
        item = extra instanceof SerializableMediaItem ? (SerializableMediaItem) extra : null;
        // Any object is accepted and turned into text with toString. A missing extra leaves
        // shareText null, which hides the share button.
        Object social = getIntent().getExtras() == null ? null : getIntent().getExtras().get(EXTRA_SOCIAL_SHARE_DATA);
        shareText = social == null ? null : social.toString();
        // The item's title is used only when no title has been set already.
        if (item != null && TextUtils.isEmpty(mTitle)) {
            mTitle = item.title;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.audio_activity);
        playButton = findViewById(R.id.audio_play_button);
        seekBar = findViewById(R.id.audio_seek_bar);
        timeText = findViewById(R.id.audio_time);
        View shareButton = findViewById(R.id.audio_share_button);

        // With no item the method returns before prepare, so player stays null and prepared stays
        // false.
        if (item == null) {
            playButton.setEnabled(false);
            return;
        }
        format.formatTextView(findViewById(android.R.id.content), R.id.audio_title, item.title);
        format.formatTextView(findViewById(android.R.id.content), R.id.audio_date, item.date);
        loadImage((ImageView) findViewById(R.id.audio_image), item.featureImageUrl);

        shareButton.setVisibility(TextUtils.isEmpty(shareText) ? View.GONE : View.VISIBLE);
        shareButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // The button stays disabled until onPrepared enables it.
        playButton.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by updateProgress, which would
                // otherwise seek to the position just read. Progress is in milliseconds because
                // the seek bar's max is the duration in milliseconds.
                if (fromUser && prepared) {
                    player.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        prepare();
    }

    private void prepare() {
        // With an empty url no player is created and the button stays disabled; the later null
        // checks cover that case.
        if (TextUtils.isEmpty(item.url)) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                hideSpinner();
                playButton.setEnabled(true);
                // The value is clamped at 0 because MediaPlayer reports -1 when the length is
                // unknown, as it is for a live stream.
                seekBar.setMax(Math.max(mp.getDuration(), 0));
                updateProgress();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion only resets the label and prepared stays true, so the next tap can
                // start playback again.
                playButton.setText(R.string.audio_play);
                updateProgress();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DLog.v("AudioActivity", "Cannot play " + item.url + " (" + what + "/" + extra + ")");
                hideSpinner();
                // Clearing prepared makes togglePlayback, seeking and updateProgress ignore the
                // failed player. Returning true marks the error as handled, so MediaPlayer does
                // not also call the completion listener.
                prepared = false;
                playButton.setEnabled(false);
                return true;
            }
        });
        try {
            player.setDataSource(item.url);
            // The spinner appears only once the data source is accepted. prepareAsync returns at
            // once, and either onPrepared or onError hides the spinner.
            showSpinner();
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            DLog.e("Cannot open audio stream", e);
            hideSpinner();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.audio_play_button) {
            togglePlayback();
        } else if (v.getId() == R.id.audio_share_button) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(share, getString(R.string.news_share)));
        }
        // The base class's onClick still runs for every click, including the two handled here.
        super.onClick(v);
    }

    private void togglePlayback() {
        if (!prepared) {
            return;
        }
        // Pausing keeps the position, so start resumes from the same point.
        if (player.isPlaying()) {
            player.pause();
            playButton.setText(R.string.audio_play);
        } else {
            player.start();
            playButton.setText(R.string.audio_pause);
            // This starts the progress loop, which stops by itself once playback stops.
            mainHandler.post(progressUpdater);
        }
    }

    private void updateProgress() {
        if (!prepared || player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        seekBar.setProgress(position);
        // The text shows elapsed and total time, for example "1:05 / 3:20".
        timeText.setText(formatTime(position) + " / " + formatTime(player.getDuration()));
    }

    static String formatTime(int millis) {
        // 65432 ms becomes 65 s, shown as "1:05". A negative value shows "0:00", and minutes are
        // not capped, so 3700000 ms gives "61:40".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private void loadImage(final ImageView image, String url) {
        // Without a url the image is hidden rather than left blank.
        if (TextUtils.isEmpty(url)) {
            image.setVisibility(View.GONE);
            return;
        }
        // On a cache hit the bitmap is set straight away without a callback.
        if (ImageCache.containsImageForUrl(url)) {
            image.setImageBitmap(ImageCache.cachedImageForUrl(url));
            return;
        }
        ImageCache.retreiveImage(mainHandler, url, new ImageCache.ImageCacheListener() {
            @Override
            public void onImageRetreived(String imageUrl, final Bitmap bitmap, Object state) {
                // The bitmap is set through runOnUiThread, so the view is touched on the main
                // thread. A null bitmap leaves the view unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, null);
    }

    @Override
    protected void onPause() {
        // Playback pauses when the screen leaves the foreground and does not resume by itself on
        // return.
        if (player != null && player.isPlaying()) {
            player.pause();
            playButton.setText(R.string.audio_play);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending updates are removed first, so none of them runs against a released player.
        mainHandler.removeCallbacks(progressUpdater);
        if (player != null) {
            // release frees the native player. Setting the field to null makes the null checks in
            // updateProgress, onPause and progressUpdater skip it.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_audio);
    }

    @Override
    public String getAnalyticsMinorString() {
        // A null item gives a null minor string.
        return item == null ? null : item.id;
    }
}
