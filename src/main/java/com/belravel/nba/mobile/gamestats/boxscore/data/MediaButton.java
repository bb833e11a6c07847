/*
 * Reads a button's label and link from either attributes or child elements of the same node, then
 * wraps the link in a YCUrl.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A watch-live or listen-live button of the score grid: its label and the link it opens. */
public class MediaButton implements Serializable {
    private static final long serialVersionUID = -6482290116524370358L;

    public String title;
    public YCUrl ycUrl;

    public MediaButton(Node node) {
        title = node.getAttributeWithName("Title");
        if (title.isEmpty()) {
            title = node.getTextForChild("Title");
        }
        // The link is tried as the Url attribute, then a Url child, then an upper-case URL child;
        // the first non-empty one wins, and when all are empty the YCUrl is built from that empty
        // text.
        String url = node.getAttributeWithName("Url");
        if (url.isEmpty()) {
            url = node.getTextForChild("Url");
        }
        if (url.isEmpty()) {
            url = node.getTextForChild("URL");
        }
        ycUrl = new YCUrl(url);
    }
}
