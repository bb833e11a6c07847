/*
 * Copies the fields of a MediaItem that a detail screen needs into a plain Serializable object, so
 * it can travel as an intent extra. The constructor reads the item once, and nothing keeps the
 * copy in step with the item afterwards.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;

import java.io.Serializable;

/**
 * The fields of a media item that a detail screen (audio player) needs, copied into a plain
 * Serializable holder for an intent extra.
 */
public class SerializableMediaItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String url;
    public String date;
    public String featureImageUrl;
    public String adobeAnalyticsId;
    public boolean live_event;
    public MediaItem.Type type;

    public SerializableMediaItem(MediaItem item) {
        id = item.id;
        title = item.title;
        url = item.url;
        // A null date stays null rather than becoming the text "null"; any other date is kept as
        // its String.valueOf text.
        date = item.date == null ? null : String.valueOf(item.date);
        featureImageUrl = item.featureImageUrl;
        adobeAnalyticsId = item.adobeAnalyticsId;
        live_event = item.live_event;
        type = item.type;
    }
}
