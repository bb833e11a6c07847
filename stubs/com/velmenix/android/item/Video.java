// Stand-in for the Velmenix player SDK (not served by any reachable registry): the item an
// embed code names. The stand-in resolves no streams, so getStream() is null.
package com.velmenix.android.item;

public class Video {
    private final String embedCode;
    private final Stream stream;

    public Video(String embedCode, Stream stream) {
        this.embedCode = embedCode;
        this.stream = stream;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    public Stream getStream() {
        return stream;
    }
}
