/*
 * Registered as an action resolver, so the router reaches it for action links keyed PLAY_MEDIA or
 * MEDIA_ITEM. Only the lookup path returns an Intent for the router to start. The title, url, id_2
 * and majorResource fields it reads are set by the inherited parseYCUrl call.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.video.VideoLookupActivity;

import java.util.Locale;

/**
 * Action resolver that plays one media item described by the link, e.g.
 * {@code yc://action/PLAY_MEDIA?type=VIDEO&videoType=BRIGHTCOVE&videoId=...&title=...}. A link
 * with only a {@code mediaId} is looked up first (VideoLookupActivity); otherwise the item is
 * built from the query (type, subtype, videoType, url, videoId / id, title, isLive, isExclusive)
 * and handed to {@link MediaActivity#playMediaItem}, which starts the right screen.
 */
public class MediaItemActionResolver extends AbstractYcUrlResolver {

    @Override
    public String[] getFeatures() {
        return new String[]{"PLAY_MEDIA", "MEDIA_ITEM"};
    }

    @Override
    public Intent resolve(YCUrl ycUrl, Context context) {
        parseYCUrl(ycUrl);
        String mediaId = ycUrl.getQueryParameter("mediaId");
        String type = ycUrl.getQueryParameter("type");
        // A mediaId with no type means the item must be fetched first; a link with both builds the
        // item straight away and uses mediaId as its id.
        if (!TextUtils.isEmpty(mediaId) && TextUtils.isEmpty(type)) {
            Intent intent = new Intent(context, VideoLookupActivity.class);
            intent.putExtra(VideoLookupActivity.EXTRA_MEDIA_ID, mediaId);
            return intent;
        }

        MediaItem item = fromYCUrl(ycUrl);
        if (item == null) {
            return null;
        }
        // playMediaItem starts the screen itself, so null is returned and the router does not
        // launch again.
        MediaActivity.playMediaItem(context, item, majorResource);
        return null;
    }

    /** The media item a link describes, or null when its type is unknown. */
    protected MediaItem fromYCUrl(YCUrl u) {
        MediaItem item = new MediaItem();
        try {
            // A missing type or videoType defaults to VIDEO or NATIVE; values are trimmed and
            // upper-cased, so type=video matches VIDEO, and an unknown name makes valueOf throw
            // IllegalArgumentException, caught below as null.
            item.type = MediaItem.Type.valueOf(upper(u.getQueryParameter("type"), "VIDEO"));
            item.video_type = MediaItem.VideoType.valueOf(upper(u.getQueryParameter("videoType"), "NATIVE"));
            String subtype = u.getQueryParameter("subtype");
            if (!TextUtils.isEmpty(subtype)) {
                item.subtype = MediaItem.Subtype.valueOf(upper(subtype, ""));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The query's mediaId wins over the parsed id_2, and videoId does the same for video_id;
        // ?id=7&videoId=9 gives id 7 and video_id 9.
        item.id = !TextUtils.isEmpty(u.getQueryParameter("mediaId")) ? u.getQueryParameter("mediaId") : id_2;
        // A null url is stored as an empty string.
        item.url = url == null ? "" : url;
        item.video_id = !TextUtils.isEmpty(u.getQueryParameter("videoId")) ? u.getQueryParameter("videoId") : id_2;
        item.title = title;
        // Only the text true, in any case, sets these flags; a missing value or 1 leaves them
        // false.
        item.live_event = "true".equalsIgnoreCase(u.getQueryParameter("isLive"));
        item.exclusive = "true".equalsIgnoreCase(u.getQueryParameter("isExclusive"));
        return item;
    }

    private static String upper(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value.trim().toUpperCase(Locale.US);
    }
}
