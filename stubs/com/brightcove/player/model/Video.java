// Stand-in for the Brightcove Player SDK (not served by any reachable registry): a video with
// its name, duration and sources by delivery type.
package com.brightcove.player.model;

import java.util.EnumMap;
import java.util.Map;

public class Video {
    private final String id;
    private final String name;
    private final long durationMs;
    private final Map<DeliveryType, SourceCollection> sourceCollections = new EnumMap<>(DeliveryType.class);

    public Video(String id, String name, long durationMs) {
        this.id = id;
        this.name = name;
        this.durationMs = durationMs;
    }

    /** A video of one source url. */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        Video video = new Video(url, url, 0);
        video.sourceCollections.put(deliveryType, new SourceCollection(new Source(url, deliveryType), deliveryType));
        return video;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return (int) durationMs;
    }

    public long getDurationLong() {
        return durationMs;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }
}
