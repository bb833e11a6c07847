package com.belravel.common.android.radio;

/** A radio control on screen, told by {@link RadioService} when a stream starts or stops. */
public interface RadioButtonListener {

    /** Shows that the control's stream is starting or playing. */
    void startRadioAnimation();

    /** The stream with the given id started playing. */
    void onRadioStarted(String streamId);

    /** The radio stopped. */
    void onRadioStopped();
}
