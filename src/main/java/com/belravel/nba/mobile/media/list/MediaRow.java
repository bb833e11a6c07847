/*
 * Describes one row of the media list as a tagged value. Each constructor sets type and fills only
 * the field that type needs (group, item or ad), leaving the others null. Adapters read type to
 * choose a layout and icon, and isMedia to tell tappable item rows from the rest.
 */
package com.belravel.nba.mobile.media.list;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.data.MediaGroup;

/**
 * One row of the media list: a group header, a "no media" placeholder, an inline ad or a media
 * item, whose row type follows the item's kind and whether it is shown large.
 */
public class MediaRow {

    public enum Type {
        HEADER, NO_MEDIA, INLINE_AD, NEWS, NEWS_LG, AUDIO, AUDIO_LG, VIDEO, VIDEO_LG, PHOTOS, PHOTOS_LG
    }

    /**
     * Set by every constructor; MediaRowViews uses it to pick the layout, the binding path and the
     * kind icon.
     */
    public Type type;
    public MediaItem item;
    public MediaGroup group;
    public AdsData.Ad ad;
    /** Crop large images from the top rather than the centre. */
    public boolean topCrop;

    /** A header row with the group's title. */
    public MediaRow(MediaGroup group) {
        this.type = Type.HEADER;
        this.group = group;
    }

    /** A media item row; blogs and multi-kind items use the news look. */
    public MediaRow(MediaItem item, boolean large, boolean topCrop) {
        this.item = item;
        this.topCrop = topCrop;
        // An item without a type is treated as NEWS, so it gets the news layout and no kind icon.
        MediaItem.Type itemType = item.type == null ? MediaItem.Type.NEWS : item.type;
        switch (itemType) {
            case AUDIO:
                type = large ? Type.AUDIO_LG : Type.AUDIO;
                break;
            case VIDEO:
                type = large ? Type.VIDEO_LG : Type.VIDEO;
                break;
            case PHOTOS:
                type = large ? Type.PHOTOS_LG : Type.PHOTOS;
                break;
            // Every kind other than AUDIO, VIDEO and PHOTOS falls here, including NEWS; e.g. an
            // AUDIO item with large true becomes AUDIO_LG, and any other kind with large false
            // becomes NEWS.
            default:
                type = large ? Type.NEWS_LG : Type.NEWS;
                break;
        }
    }

    /** A row without content: {@link Type#NO_MEDIA} (or another content-less type). */
    public MediaRow(Type type) {
        // Only type is set here; item, group and ad all stay null.
        this.type = type;
    }

    /** An inline ad row. */
    public MediaRow(AdsData.Ad ad) {
        this.type = Type.INLINE_AD;
        this.ad = ad;
    }

    public boolean isLarge() {
        // These four types are exactly the ones MediaRowViews.layoutFor gives the large item
        // layout.
        return type == Type.NEWS_LG || type == Type.AUDIO_LG || type == Type.VIDEO_LG || type == Type.PHOTOS_LG;
    }

    public boolean isMedia() {
        return item != null;
    }
}
