/*
 * Handles both directions of the gallery link: resolve calls the inherited parseYCUrl, needs the
 * inherited id_2 to be non-empty, and builds the PhotoThumbsActivity Intent; buildURLFromMediaItem
 * writes the link this resolver reads back.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;

/**
 * Resolves GALLERY / PHOTO_GALLERY links ({@code yc://feature/GALLERY?id=123&title=...}) to the
 * photo thumbnails screen of that gallery, and builds such links from a photos media item.
 */
public class GalleryResolver extends AbstractYcUrlResolver {

    public static final String FEATURE = "GALLERY";

    @Override
    public String[] getFeatures() {
        // Both keys lead to this one resolver in the router.
        return new String[]{FEATURE, "PHOTO_GALLERY"};
    }

    @Override
    public Intent resolve(YCUrl u, Context context) {
        parseYCUrl(u);
        // No gallery id means no Intent, and the router then launches nothing.
        if (TextUtils.isEmpty(id_2)) {
            return null;
        }
        Intent intent = new Intent(context, PhotoThumbsActivity.class);
        // The gallery type travels as the enum's name string.
        intent.putExtra(PhotoThumbsActivity.EXTRA_GALLERY_TYPE, PhotoThumbsActivity.GalleryType.MEDIA.toString());
        String date = u.getQueryParameter("date");
        if (!TextUtils.isEmpty(date)) {
            // Only a non-empty date becomes an extra.
            intent.putExtra(PhotoThumbsActivity.EXTRA_DATE, date);
        }
        addDefaultIntentExtras(intent, u);
        return intent;
    }

    /** The gallery link of a photos item: its id, title and resources, query values encoded. */
    public static String buildURLFromMediaItem(MediaItem item) {
        Uri.Builder builder = Uri.parse("yc://feature/" + FEATURE).buildUpon();
        builder.appendQueryParameter("id", item.id == null ? "" : item.id);
        if (!TextUtils.isEmpty(item.title)) {
            builder.appendQueryParameter("title", item.title);
        }
        if (!TextUtils.isEmpty(item.date)) {
            builder.appendQueryParameter("date", item.date);
        }
        builder.appendQueryParameter("majorResource", "GALLERY");
        if (!TextUtils.isEmpty(item.id)) {
            builder.appendQueryParameter("minorResource", item.id);
        }
        return builder.build().toString();
    }
}
