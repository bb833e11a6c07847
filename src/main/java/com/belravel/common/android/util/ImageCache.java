/*
 * Keeps downloaded bitmaps in memory and hands them to callers' listeners. The static facade
 * methods use one Store; ThumbnailCache builds a second, smaller one. A Store answers a request
 * from its LRU memory at once, and otherwise queues the request under its URL. The first request
 * for a URL starts a download on a shared pool of four threads, and later requests for the same
 * URL join that download's queue. When the download ends, the bitmap (null on failure) is cached
 * if present and sent to every queued request, through each request's own handler when one was
 * given.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;

import com.belravel.common.android.network.OkConnectionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * In-memory cache of remote images (sponsor logos, banners). Missing images are downloaded with
 * OkHttp and decoded off the main thread, then handed to the listener through the caller's
 * handler; a failed download hands back a null bitmap.
 */
public class ImageCache {

    /** Receives a downloaded image together with the state object given with the request. */
    public interface ImageCacheListener {
        void onImageRetreived(String url, Bitmap image, Object state);
    }

    /**
     * One eighth of the heap, capped at 32 MB: a 128 MB heap gives 16 MB, and a 512 MB heap gives
     * 32 MB. The Store constructor raises anything under 1 MB to 1 MB.
     */
    private static final Store STORE = new Store((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024));

    /** True when the image for the URL is already in memory. */
    public static boolean containsImageForUrl(String url) {
        return STORE.contains(url);
    }

    /** The image for the URL if it is in memory, else null. */
    public static Bitmap cachedImageForUrl(String url) {
        return STORE.get(url);
    }

    /** Fetches the image (from memory or the network) and reports it through the handler. */
    public static void retreiveImage(Handler handler, String url, ImageCacheListener listener, Object state) {
        STORE.retrieve(handler, url, listener, state);
    }

    /** A bitmap memory cache with its own size and a shared download pool. */
    static final class Store {
        /**
         * The pool is static, so every Store shares these four threads; daemon threads do not keep
         * the process alive.
         */
        private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "ImageCache");
            thread.setDaemon(true);
            return thread;
        });

        private final LruCache<String, Bitmap> memory;
        /**
         * Maps a URL being downloaded to the requests waiting for it; every read and write of the
         * map locks on it.
         */
        private final Map<String, List<Pending>> pending = new HashMap<>();

        Store(int maxBytes) {
            // The cache size is counted in bitmap bytes through sizeOf, so the least recently used
            // bitmaps are dropped once their total bytes pass the limit.
            memory = new LruCache<String, Bitmap>(Math.max(maxBytes, 1024 * 1024)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }

        boolean contains(String url) {
            // A lookup also marks the entry as recently used in the LRU order.
            return !TextUtils.isEmpty(url) && memory.get(url) != null;
        }

        Bitmap get(String url) {
            return TextUtils.isEmpty(url) ? null : memory.get(url);
        }

        void retrieve(Handler handler, final String url, ImageCacheListener listener, Object state) {
            // With no listener there is no one to tell, so nothing is downloaded.
            if (listener == null) {
                return;
            }
            Bitmap cached = get(url);
            // An empty URL is answered at once with a null bitmap and never reaches the download
            // queue; with no handler, a cache hit calls the listener on the caller's thread before
            // retrieve returns.
            if (cached != null || TextUtils.isEmpty(url)) {
                deliver(new Pending(handler, listener, state), url, cached);
                return;
            }
            synchronized (pending) {
                List<Pending> waiting = pending.get(url);
                if (waiting != null) {
                    // A download for this URL is already running; it answers this request too.
                    waiting.add(new Pending(handler, listener, state));
                    return;
                }
                waiting = new ArrayList<>();
                waiting.add(new Pending(handler, listener, state));
                // The first request also creates the queue entry, and that entry is what makes it
                // the one request that schedules the download below.
                pending.put(url, waiting);
            }
            DOWNLOADS.execute(() -> {
                Bitmap bitmap = download(url);
                if (bitmap != null) {
                    // The bitmap goes into memory before the queue entry is removed, so a request
                    // arriving after the removal finds it cached instead of starting a second
                    // download. A null result is not cached, so the next request downloads again.
                    memory.put(url, bitmap);
                }
                List<Pending> done;
                synchronized (pending) {
                    // Removing the entry under the lock closes the queue; a request arriving later
                    // either hits memory or starts a new download.
                    done = pending.remove(url);
                }
                if (done != null) {
                    for (Pending request : done) {
                        deliver(request, url, bitmap);
                    }
                }
            });
        }

        private static Bitmap download(String url) {
            Request request;
            try {
                // OkHttp's builder throws IllegalArgumentException for a URL it cannot parse, such
                // as one without an http or https scheme.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                DLog.e("Invalid image url " + url, e);
                return null;
            }
            // The request is sent synchronously on the pool thread through the shared cached
            // client; try-with-resources closes the response on every path.
            try (Response response = OkConnectionFactory.getCachedClient().newCall(request).execute()) {
                // Non-2xx answers are logged with their status code and give a null bitmap, just
                // like network errors.
                if (!response.isSuccessful() || response.body() == null) {
                    DLog.v("ImageCache", "Image request failed (" + response.code() + "): " + url);
                    return null;
                }
                byte[] bytes = response.body().bytes();
                // decodeByteArray returns null for bytes that are not a decodable image, which
                // also reaches the listeners as a null bitmap.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IOException e) {
                DLog.e("Image download failed: " + url, e);
                return null;
            }
        }

        private static void deliver(final Pending request, final String url, final Bitmap bitmap) {
            Runnable callback = () -> request.listener.onImageRetreived(url, bitmap, request.state);
            // Posting runs the listener later on the handler's thread; without a handler, a
            // downloaded image is reported on the pool thread.
            if (request.handler != null) {
                request.handler.post(callback);
            } else {
                callback.run();
            }
        }
    }

    /**
     * Holds one waiting request's handler, listener and state, so each caller gets back its own
     * state object.
     */
    private static final class Pending {
        final Handler handler;
        final ImageCacheListener listener;
        final Object state;

        Pending(Handler handler, ImageCacheListener listener, Object state) {
            this.handler = handler;
            this.listener = listener;
            this.state = state;
        }
    }
}
