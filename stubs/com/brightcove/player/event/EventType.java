// Stand-in for the Brightcove Player SDK (not served by any reachable registry): names of the
// player events the app listens to.
package com.brightcove.player.event;

public final class EventType {
    public static final String ANY = "*";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String PROGRESS = "progress";
    public static final String COMPLETED = "completed";
    public static final String STOP = "stop";
    public static final String DID_STOP = "didStop";
    public static final String SET_VIDEO = "setVideo";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String ERROR = "error";

    private EventType() {
    }
}
