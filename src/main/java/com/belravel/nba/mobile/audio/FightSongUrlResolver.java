/*
 * Treats a custom link as a toggle, not as navigation: resolve always returns null, and the shared
 * state is one static MediaPlayer together with its URL. Each resolve stops whatever is playing
 * and then starts the linked song, unless that song was the one playing. A second tap of the same
 * link therefore silences it, and a different link switches songs. Playback is prepared
 * asynchronously. The completion and error listeners release the player only if it is still the
 * current one.
 */
package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;

import java.io.IOException;

/**
 * Plays the club song: {@code yc://feature/FIGHT_SONG?url=<audio url>} starts streaming it; the
 * same link while it plays stops it. Opens no screen.
 */
public class FightSongUrlResolver extends AbstractYcUrlResolver {
    private static final String TAG = "FightSongUrlResolver";

    /**
     * Shared by every resolver instance and guarded by the class lock, both in resolve and in the
     * listeners.
     */
    private static MediaPlayer player;
    private static String playingUrl;

    @Override
    public String[] getFeatures() {
        return new String[]{"FIGHT_SONG"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        if (TextUtils.isEmpty(url)) {
            DLog.v(TAG, "Club song link without url: " + ycUrl.toStringUrl());
            return null;
        }
        synchronized (FightSongUrlResolver.class) {
            // Read before stop() because stop clears playingUrl; while X is playing, resolving X
            // gives sameSong true, stops X and starts nothing.
            boolean sameSong = url.equals(playingUrl);
            stop();
            if (!sameSong) {
                play(url);
            }
        }
        return null;
    }

    private static void play(String songUrl) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (FightSongUrlResolver.class) {
                // A player that a newer song has already replaced must not stop the newer one.
                if (player == mp) {
                    stop();
                }
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            DLog.v(TAG, "Club song could not be played: " + what + "/" + extra);
            synchronized (FightSongUrlResolver.class) {
                if (player == mp) {
                    stop();
                }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(songUrl);
            mediaPlayer.prepareAsync();
            // Assigned only after setDataSource and prepareAsync succeed, so a failed open leaves
            // no current player behind.
            player = mediaPlayer;
            playingUrl = songUrl;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            DLog.e("Club song could not be opened: " + songUrl, e);
            mediaPlayer.release();
        }
    }

    private static void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
        playingUrl = null;
    }
}
