/*
 * Holds one link from an article to a neighbouring story. It is built either from a feed Link
 * node, each value read as attribute or child text through NewsData.value, or from a MediaItem
 * when the feed gives no such link. parse turns the timestamp text into a Date, or null.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * A link from an article to a neighbouring story ({@code <Link Type="Previous" Id="..">
 * <Title/><ImageUrl/><Timestamp/></Link>}); values may also be attributes.
 */
public class Link implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String title;
    public String imageUrl;
    public String id;
    public Date timestamp;

    public Link(Node node) {
        type = NewsData.value(node, "Type");
        title = NewsData.value(node, "Title");
        imageUrl = NewsData.value(node, "ImageUrl");
        id = NewsData.value(node, "Id");
        timestamp = parse(NewsData.value(node, "Timestamp"));
    }

    /** A link of the given type to a media item (used when the article feed has no links). */
    public Link(String type, MediaItem item) {
        this.type = type;
        title = item.title;
        imageUrl = item.featureImageUrl;
        id = item.id;
        // The item's date is taken as a Date directly; no text is parsed on this path.
        timestamp = item.dateObject;
    }

    static Date parse(String value) {
        // Missing or empty text gives null without calling the parser.
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return DateFormatter.parseIso8601(value);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }
}
