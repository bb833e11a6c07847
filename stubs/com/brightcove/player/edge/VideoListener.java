// Stand-in for the Brightcove Player SDK (not served by any reachable registry): receives the
// video a catalog request found.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
