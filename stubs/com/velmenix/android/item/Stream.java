// Stand-in for the Velmenix player SDK (not served by any reachable registry): one stream of a
// video.
package com.velmenix.android.item;

import java.net.MalformedURLException;
import java.net.URL;

public class Stream {
    private final String url;
    private final int videoBitrate;

    public Stream(String url, int videoBitrate) {
        this.url = url;
        this.videoBitrate = videoBitrate;
    }

    public URL decodedURL() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }
}
