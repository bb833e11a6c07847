/*
 * Binds a URL's image into an ImageView: the URL is stored as a view tag first, and then a cached
 * bitmap is set at once. Otherwise the cache fetches the image, and a main-thread callback sets it
 * only if the tag still matches. The list and pager adapters rely on that tag check when views are
 * reused.
 */
package com.belravel.nba.mobile.media.photos;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobileapp.R;

/**
 * Loads gallery images into image views through the app's image cache; a recycled view only
 * gets the image it last asked for.
 */
final class PhotoImages {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PhotoImages() {
    }

    static void load(final ImageView image, final String url) {
        // Tagging and clearing happen before any early return, so an empty URL or a pending fetch
        // never leaves the previous row's image showing.
        image.setTag(R.id.photo_image, url);
        image.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ImageCache.containsImageForUrl(url)) {
            image.setImageBitmap(ImageCache.cachedImageForUrl(url));
            return;
        }
        ImageCache.retreiveImage(MAIN, url, new ImageCache.ImageCacheListener() {
            @Override
            public void onImageRetreived(final String imageUrl, final Bitmap bitmap, Object state) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(image.getTag(R.id.photo_image))) {
                            image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, null);
    }
}
