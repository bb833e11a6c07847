// Stand-in for the Velmenix player SDK (not served by any reachable registry): the player's
// on-screen controls.
package com.velmenix.android.ui;

public class VelmenixControls {
    private boolean fullscreenButtonShowing = true;

    public void setFullscreenButtonShowing(boolean showing) {
        fullscreenButtonShowing = showing;
    }

    public boolean isFullscreenButtonShowing() {
        return fullscreenButtonShowing;
    }
}
