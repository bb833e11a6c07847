/*
 * Carries the mode that is current after a change to the mode list or selection, for listeners on
 * the mode update bus.
 */
package com.belravel.common.android.bus.events;

import com.belravel.common.android.mode.Mode;

/** Posted on the "MODE_UPDATE_BUS" bus when the list of modes or the current mode changes. */
public class ModeUpdateRxEvent {
    /** The current mode after the change. */
    public final Mode currentMode;

    /**
     * The mode is stored as given; the class itself adds no null check.
     */
    public ModeUpdateRxEvent(Mode currentMode) {
        this.currentMode = currentMode;
    }
}
