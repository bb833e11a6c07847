/*
 * A Chronometer switched to count-down mode; the shorter constructors chain to the three-argument
 * one, so code-made and inflated views both run setCountDown.
 */
package com.belravel.nba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/** Chronometer that counts down to its base time (setBase, in elapsedRealtime) once started. */
public class CountdownClock extends Chronometer {
    public CountdownClock(Context context) {
        this(context, null);
    }

    public CountdownClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCountDown(true);
    }
}
