/*
 * Pages through a gallery's photos full screen. getIntent packs the GalleryData, a start index and
 * its title into the intent, and onCreate unpacks them before the base class starts. populateViews
 * sets up a ViewPager whose adapter builds one page per photo on demand. Each page loads its
 * full-size image through PhotoImages and shows the caption and a count that starts at 1.
 */
package com.belravel.nba.mobile.media.photos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Full-screen photos of a gallery, swiped left and right, with the caption and "n of m" under
 * each. Extras: the gallery ("Photo viewer activity extra gallery") and the photo to start at.
 */
public class PhotoViewerActivity extends YinzMenuActivity {

    public static final String EXTRA_GALLERY = "Photo viewer activity extra gallery";
    public static final String EXTRA_POSITION = "Photo viewer activity extra position";

    private GalleryData gallery;
    private int startPosition;

    public static Intent getIntent(Context context, GalleryData gallery, int position) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra(EXTRA_GALLERY, gallery);
        intent.putExtra(EXTRA_POSITION, position);
        if (gallery != null) {
            // Only a non-null gallery supplies a title extra; the position is always set.
            intent.putExtra("YinzMenuActivity title param", gallery.title);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Object extra = getIntent().getSerializableExtra(EXTRA_GALLERY);
        // Anything other than a GalleryData under the extra, including a missing extra, leaves
        // gallery null, which populateViews treats as an empty screen with no adapter.
        gallery = extra instanceof GalleryData ? (GalleryData) extra : null;
        startPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.photo_viewer_activity);
        ViewPager pager = findViewById(R.id.photo_viewer_pager);
        if (gallery == null) {
            return;
        }
        pager.setAdapter(new PhotoPagerAdapter());
        // The start index is clamped into range. With 5 photos, 7 becomes min(7, 4) = 4 and -2
        // becomes 0. With no photos, min gives -1 and max lifts it to 0.
        pager.setCurrentItem(Math.max(0, Math.min(startPosition, gallery.photos.size() - 1)));
    }

    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_gallery);
    }

    @Override
    public String getAnalyticsMinorString() {
        return gallery == null ? null : gallery.id;
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return gallery.photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so a page matches
            // its key only by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = inflate.inflate(R.layout.photo_viewer_page, container, false);
            // The count text gets position + 1 and the total, so the first of 12 photos is
            // formatted with 1 and 12.
            GalleryData.Photo photo = gallery.photos.get(position);
            ImageView image = page.findViewById(R.id.photo_image);
            image.setContentDescription(photo.caption);
            PhotoImages.load(image, photo.url);
            ((TextView) page.findViewById(R.id.photo_caption)).setText(photo.caption);
            ((TextView) page.findViewById(R.id.photo_count)).setText(
                    getString(R.string.gallery_photo_count, position + 1, gallery.photos.size()));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view, so removing it undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
