// Stand-in for the Brightcove Player SDK (not served by any reachable registry): the player's
// on-screen controls, which this stand-in never shows.
package com.brightcove.player.mediacontroller;

public class BrightcoveMediaController {
    private boolean showing;

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
