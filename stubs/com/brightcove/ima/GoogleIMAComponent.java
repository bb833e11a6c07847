// Stand-in for the Brightcove IMA plugin (not served by any reachable registry): connects a
// player view to Google IMA ads. Ad playback is not available in this build; the component
// only exposes the ad player the ad display container expects.
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class GoogleIMAComponent {
    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;
    private final boolean useAdRules;
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
    };

    public GoogleIMAComponent(BaseVideoView videoView, EventEmitter eventEmitter, boolean useAdRules) {
        // This only keeps its arguments. The plugin's constructor also listens on the emitter for
        // ad events, and nothing of that kind is registered here.
        this.videoView = videoView;
        this.eventEmitter = eventEmitter;
        this.useAdRules = useAdRules;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }
}
