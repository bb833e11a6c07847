/*
 * Holds the items of one group. As each item is added, its type bits are ORed into the has* flags,
 * so the flags are complete once the constructor returns. The title comes from the Title
 * attribute, or from a Title child when the attribute is empty.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One titled group of the media feed ({@code <Group Title="Latest"><Item/>...</Group>}). The has*
 * flags say which kinds of item the group holds, so the screen only shows the group's header
 * under the filters that have something of it; a MULTIPLE item counts for every kind in its
 * bitmask.
 */
public class MediaGroup implements Iterable<MediaItem>, Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String id;
    public boolean hasAudio;
    public boolean hasBlogs;
    public boolean hasNews;
    public boolean hasPhotos;
    public boolean hasVideo;

    private final List<MediaItem> items = new ArrayList<>();

    public MediaGroup(Node node) {
        title = node.getAttributeWithName("Title");
        if (title.isEmpty()) {
            title = node.getTextForChild("Title");
        }
        // The id is read from the attribute only.
        id = node.getAttributeWithName("Id");
        for (Node itemNode : node.getChildrenWithName("Item")) {
            add(new MediaItem(itemNode));
        }
    }

    private void add(MediaItem item) {
        // Items without a type are dropped, so they are neither shown nor counted in any flag.
        if (item.type == null) {
            return;
        }
        items.add(item);
        // For example, a MULTIPLE item whose bitmask holds the video and photo bits sets both
        // hasVideo and hasPhotos. The flags only ever change from false to true.
        int bits = item.type.getBitmask();
        hasAudio |= (bits & MediaItem.Type.AUDIO.getBitmask()) != 0;
        hasBlogs |= (bits & MediaItem.Type.BLOG.getBitmask()) != 0;
        hasNews |= (bits & MediaItem.Type.NEWS.getBitmask()) != 0;
        hasPhotos |= (bits & MediaItem.Type.PHOTOS.getBitmask()) != 0;
        hasVideo |= (bits & MediaItem.Type.VIDEO.getBitmask()) != 0;
    }

    public int size() {
        return items.size();
    }

    public MediaItem get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<MediaItem> iterator() {
        return items.iterator();
    }
}
