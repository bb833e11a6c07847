/*
 * Plays one stream at a time through a MediaPlayer and tells the registered controls about it.
 * onStartCommand either toggles playback off through stopSelf or calls play. play releases any old
 * player, sets the static RUNNING and streamId and prepares asynchronously; onPrepared then starts
 * the sound and reports onRadioStarted. Every end goes through stopSelf to onDestroy: a toggle, a
 * rejected data source or a player error. onDestroy releases the player, clears the static state
 * and reports onRadioStopped.
 */
package com.belravel.common.android.radio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.belravel.common.android.util.DLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a live audio stream in the background. Started with {@link #EXTRA_STREAM_URL} and
 * {@link #EXTRA_STREAM_ID}: a new stream replaces the one playing, and starting the stream that is
 * already playing stops it. The radio controls on screen register as listeners.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public static final String EXTRA_STREAM_URL = "radio service extra stream url";
    public static final String EXTRA_STREAM_ID = "radio service extra stream id";

    /** True while a stream is starting or playing. */
    public static boolean RUNNING = false;
    /** Id of the stream starting or playing, "" when none. */
    public static String streamId = "";

    /**
     * Static so controls can register before the service exists. addRadioListener skips null and
     * duplicates, and only clearRadioListeners removes entries.
     */
    private static final List<RadioButtonListener> listeners = new ArrayList<>();

    private MediaPlayer player;

    public static void addRadioListener(RadioButtonListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void clearRadioListeners() {
        listeners.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_STREAM_URL);
        String id = intent == null ? null : intent.getStringExtra(EXTRA_STREAM_ID);
        // Without an id the url serves as the id, so two starts with the same url and no id still
        // toggle.
        if (id == null) {
            id = url;
        }
        // RUNNING is set in play before preparing, so starting the same stream again while it
        // buffers also stops it. A different id goes to play, which replaces the old stream
        // without an onRadioStopped. The old control goes dark on the next onRadioStarted because
        // its id no longer matches.
        if (TextUtils.isEmpty(url) || (RUNNING && streamId.equals(id))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        play(url, id);
        return START_NOT_STICKY;
    }

    private void play(String url, String id) {
        releasePlayer();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(url);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            DLog.e("Radio stream cannot be played: " + url, e);
            stopSelf();
            return;
        }
        RUNNING = true;
        streamId = id;
        player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Iterates over a copy so a listener that adds or clears listeners during its callback
        // does not disturb the loop.
        for (RadioButtonListener listener : new ArrayList<>(listeners)) {
            listener.onRadioStarted(streamId);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        DLog.v("Radio", "Stream " + streamId + " failed (" + what + "/" + extra + ")");
        stopSelf();
        // Returning true marks the error as handled, so MediaPlayer does not also call an
        // OnCompletionListener.
        return true;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        RUNNING = false;
        streamId = "";
        for (RadioButtonListener listener : new ArrayList<>(listeners)) {
            listener.onRadioStopped();
        }
        super.onDestroy();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
