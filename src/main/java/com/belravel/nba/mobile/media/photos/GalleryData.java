/*
 * Parses a gallery node into id, title, date and an ordered list of photos. The Gallery child is
 * used when present, otherwise the root. Photos are read from Photo children, or from Item
 * children only when there are none. Each value is the attribute of that name, or the child's text
 * when the attribute is empty.
 */
package com.belravel.nba.mobile.media.photos;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo gallery of the gallery feed:
 * {@code <Gallery Id=".." Title=".."><Photo><ThumbnailUrl/><Url/><Caption/></Photo>...</Gallery>}
 * (the gallery may be the root or its {@code Gallery} child; values may be attributes or child
 * elements). Photos without an image url are left out.
 */
public class GalleryData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String date;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public GalleryData(Node root) {
        Node node = root.hasChildWithName("Gallery") ? root.getChildWithName("Gallery") : root;
        id = value(node, "Id");
        title = value(node, "Title");
        date = value(node, "Date");
        List<Node> photoNodes = node.getChildrenWithName("Photo");
        // Item children are read only when there is no Photo child at all; the two kinds are never
        // combined.
        if (photoNodes.isEmpty()) {
            photoNodes = node.getChildrenWithName("Item");
        }
        for (Node photoNode : photoNodes) {
            Photo photo = new Photo(photoNode);
            // A photo whose url is still empty after the FullImageUrl fallback is skipped, so
            // every kept photo has a full image url.
            if (!photo.url.isEmpty()) {
                photos.add(photo);
            }
        }
    }

    static String value(Node node, String name) {
        String attribute = node.getAttributeWithName(name);
        // Same rule as NewsData.value: an empty attribute falls back to the child's text.
        return attribute.isEmpty() ? node.getTextForChild(name) : attribute;
    }

    /** One photo: full image, thumbnail (the full image when absent) and caption. */
    public static class Photo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String url;
        public String thumbnailUrl;
        public String caption;

        public Photo(Node node) {
            url = value(node, "Url");
            if (url.isEmpty()) {
                // FullImageUrl is read only when Url is empty.
                url = value(node, "FullImageUrl");
            }
            thumbnailUrl = value(node, "ThumbnailUrl");
            if (thumbnailUrl.isEmpty()) {
                // The thumbnail falls back to the full image, so every kept photo has a thumbnail
                // url too.
                thumbnailUrl = url;
            }
            caption = value(node, "Caption");
        }
    }
}
