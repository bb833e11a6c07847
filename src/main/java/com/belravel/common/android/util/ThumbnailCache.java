/*
 * Gives small images a separate memory cache with the same retrieve, contains and get behaviour as
 * ImageCache, so they keep their own memory budget.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * Memory cache for small images such as team logos, kept apart from {@link ImageCache} so large
 * images do not push the logos out. Downloads and callbacks work as in ImageCache.
 */
public class ThumbnailCache {

    /**
     * A fixed 4 MB LRU budget, independent of the heap size; downloads share ImageCache's
     * four-thread pool, but waiting requests are queued per store, so one URL requested from both
     * caches is downloaded twice.
     */
    private static final ImageCache.Store STORE = new ImageCache.Store(4 * 1024 * 1024);

    /** True when the image for the URL is already in memory. */
    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    /** The image for the URL if it is in memory, else null. */
    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    /** Fetches the image (from memory or the network) and reports it through the handler. */
    public static void retreiveImage(Handler handler, String url, ImageCache.ImageCacheListener listener, Object state) {
        STORE.retrieve(handler, url, listener, state);
    }
}
