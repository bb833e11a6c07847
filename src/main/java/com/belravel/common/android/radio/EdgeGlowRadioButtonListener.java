/*
 * Ties one radio control to one Stream. RadioService calls onRadioStarted or onRadioStopped, and
 * both pass into updateRadioButtonState. That method checks the service's static RUNNING flag and
 * compares the given id with this stream's id. It then starts or stops a looping alpha pulse on
 * the glow image and sets the button's selected state and spoken label. The glow and the button
 * may each be null, and every step skips whichever is missing.
 */
package com.belravel.common.android.radio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Drives a radio button with a glow image around its edge: the glow pulses while the button's
 * stream starts or plays and is hidden otherwise.
 */
public class EdgeGlowRadioButtonListener implements RadioButtonListener {

    private final View button;
    private final ImageView glow;
    private final Stream stream;
    /**
     * Created on the first start and reused after that; it stays null while glow is null.
     */
    private ObjectAnimator pulse;

    public EdgeGlowRadioButtonListener(Context context, View button, ImageView glow, Stream stream) {
        this.button = button;
        this.glow = glow;
        this.stream = stream;
        if (glow != null) {
            glow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void startRadioAnimation() {
        if (glow == null) {
            return;
        }
        glow.setVisibility(View.VISIBLE);
        if (pulse == null) {
            // Fades between full and 30% opacity over 800 ms and back again, repeating until it is
            // cancelled.
            pulse = ObjectAnimator.ofFloat(glow, View.ALPHA, 1f, 0.3f);
            pulse.setDuration(800);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    /** Stops the pulse and hides the glow. */
    public void stopRadioAnimation() {
        if (pulse != null) {
            pulse.cancel();
        }
        if (glow != null) {
            // Resets whatever opacity the cancelled pulse left partway, so a later start begins
            // fully visible.
            glow.setAlpha(1f);
            glow.setVisibility(View.INVISIBLE);
        }
    }

    /** Glows when the playing stream is this button's, else goes dark. */
    public void updateRadioButtonState(String playingStreamId) {
        // Both must hold: once onDestroy has run, RUNNING is false, so even a matching id counts
        // as not playing.
        boolean playing = RadioService.RUNNING && stream.id.equals(playingStreamId);
        if (playing) {
            startRadioAnimation();
        } else {
            stopRadioAnimation();
        }
        if (button != null) {
            button.setSelected(playing);
            button.setContentDescription(playing ? "Stop radio" : "Play radio");
        }
    }

    @Override
    public void onRadioStarted(String streamId) {
        updateRadioButtonState(streamId);
    }

    @Override
    public void onRadioStopped() {
        updateRadioButtonState("");
    }
}
