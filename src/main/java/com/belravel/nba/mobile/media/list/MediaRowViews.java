/*
 * Builds and fills the row views that the media list adapters share. layoutFor maps a row type to
 * a layout, inflate creates the view, and bind switches on the row type to fill header text, an
 * ad, or an item with image, kind icon, title, date and live badge. Images come from ImageCache at
 * once or are fetched, and the url is kept as a view tag so a recycled view ignores late results
 * for an earlier row. isRead asks the viewed-media database and treats any runtime failure as
 * unread.
 */
package com.belravel.nba.mobile.media.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

/**
 * Builds and fills the row views of the media lists (the ListView adapter and the cards-style
 * RecyclerView adapter share them): group headers, the "no media" row, inline ads and item rows
 * with image, kind icon, title, date and a dimmed look once read.
 */
public final class MediaRowViews {

    /**
     * Main-thread handler, passed to ImageCache and also used to post each result, so views are
     * only touched on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediaRowViews() {
    }

    /** Layout of a row type. */
    public static int layoutFor(MediaRow.Type type) {
        // MediaListAdapter.viewType turns these layouts into view type ids, so a new layout here
        // needs a matching id there.
        switch (type) {
            case HEADER:
                return R.layout.media_list_header;
            case NO_MEDIA:
                return R.layout.media_list_no_media;
            case INLINE_AD:
                return R.layout.media_inline_ad;
            case NEWS_LG:
            case AUDIO_LG:
            case VIDEO_LG:
            case PHOTOS_LG:
                return R.layout.media_list_item_large;
            default:
                return R.layout.media_list_item;
        }
    }

    public static View inflate(LayoutInflater inflater, ViewGroup parent, MediaRow.Type type) {
        // attachToRoot is false, so the list attaches the view itself; the parent, when given,
        // only supplies layout params.
        return inflater.inflate(layoutFor(type), parent, false);
    }

    /** Fills {@code view} (made by {@link #inflate} for the row's type) with the row. */
    public static void bind(final View view, final MediaRow row, boolean read) {
        // Expects a view inflated for row.type; child views missing from that layout are skipped
        // by the null checks below rather than failing.
        switch (row.type) {
            case HEADER:
                setText(view, R.id.media_header_title, row.group == null ? "" : row.group.title);
                break;
            case NO_MEDIA:
                // The no-media layout has nothing to fill.
                break;
            case INLINE_AD:
                bindAd(view, row.ad);
                break;
            default:
                bindItem(view, row, read);
                break;
        }
    }

    private static void bindItem(View view, MediaRow row, boolean read) {
        MediaItem item = row.item;
        setText(view, R.id.media_row_title, item.getHeadline());
        setText(view, R.id.media_row_date, item.date_string);
        ImageView icon = view.findViewById(R.id.media_row_type_icon);
        if (icon != null) {
            int iconRes = kindIcon(row.type);
            // A zero icon (news types) also clears the drawable, so a recycled view does not keep
            // the icon of an earlier video or photo row.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            } else {
                icon.setImageDrawable(null);
            }
            icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        }
        View live = view.findViewById(R.id.media_row_live);
        if (live != null) {
            live.setVisibility(item.live_event ? View.VISIBLE : View.GONE);
        }
        ImageView image = view.findViewById(R.id.media_row_image);
        if (image != null) {
            // FIT_START keeps the image's top edge in view; CENTER_CROP fills the frame and trims
            // both sides equally.
            image.setScaleType(row.topCrop ? ImageView.ScaleType.FIT_START : ImageView.ScaleType.CENTER_CROP);
            loadImage(image, item.featureImageUrl);
        }
        // Alpha is set on every bind, in both directions, because a recycled view may still carry
        // the dimmed look of another row.
        view.setAlpha(read ? 0.6f : 1f);
        view.setContentDescription(item.title);
    }

    private static void bindAd(final View view, final AdsData.Ad ad) {
        ImageView image = view.findViewById(R.id.ad_image);
        // Without an ad the old click listener is removed so a recycled view cannot open an
        // earlier ad; the image is left untouched.
        if (ad == null) {
            view.setOnClickListener(null);
            return;
        }
        if (image != null) {
            image.setContentDescription(ad.title);
            loadImage(image, ad.image_url);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty click-through url makes the tap do nothing.
                if (!TextUtils.isEmpty(ad.clickthrough_url)) {
                    YCUrlResolver.get().resolveUrl(ad.clickthrough_url, v.getContext(), URLResolver.LaunchType.PUSH_TOP);
                }
            }
        });
    }

    private static int kindIcon(MediaRow.Type type) {
        switch (type) {
            case VIDEO:
            case VIDEO_LG:
                return R.drawable.icon_video;
            case AUDIO:
            case AUDIO_LG:
                return R.drawable.icon_audio;
            case PHOTOS:
            case PHOTOS_LG:
                return R.drawable.icon_photo;
            default:
                return 0;
        }
    }

    private static void setText(View row, int id, String text) {
        TextView textView = row.findViewById(id);
        if (textView != null) {
            // Null text is shown as empty, and empty text hides the view, e.g. an item without
            // date_string loses its date line.
            textView.setText(text == null ? "" : text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the cached image at once, or fetches it (the view's background shows meanwhile, and
     * for items without an image); the view's tag remembers the url it waits for, so a recycled
     * row does not get another row's image.
     */
    static void loadImage(final ImageView image, final String url) {
        // The tag is set before any early return, so a fetch still running for the row's previous
        // url no longer matches and is dropped.
        image.setTag(R.id.media_row_image, url);
        // The image stays visible even without a url, so its background shows as the placeholder.
        image.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(url)) {
            image.setImageDrawable(null);
            return;
        }
        if (ImageCache.containsImageForUrl(url)) {
            image.setImageBitmap(ImageCache.cachedImageForUrl(url));
            return;
        }
        // Cleared before the fetch so the view does not show the previous row's bitmap meanwhile.
        image.setImageDrawable(null);
        ImageCache.retreiveImage(MAIN, url, new ImageCache.ImageCacheListener() {
            @Override
            public void onImageRetreived(final String imageUrl, final Bitmap bitmap, Object state) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is applied only if the view still waits for this exact url; a
                        // view rebound in the meantime keeps its new image.
                        if (bitmap != null && imageUrl != null && imageUrl.equals(image.getTag(R.id.media_row_image))) {
                            image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, null);
    }

    /** Whether the item was opened before (see MediaActivity.markItemAsRead). */
    public static boolean isRead(Context context, com.belravel.nba.mobile.media.db.ViewedMediaDbHelper db, MediaItem item) {
        if (item == null || db == null) {
            return false;
        }
        try {
            // The group id stands in when the item has no id, so grouped entries are looked up
            // under their group.
            String id = !TextUtils.isEmpty(item.id) ? item.id : item.groupId;
            return !TextUtils.isEmpty(id) && db.isRead(id);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
