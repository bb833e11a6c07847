/*
 * Shows one gallery as a thumbnail grid. onCreate takes the gallery id, date and type from the
 * intent. getLoadingPath and getLoadingId name what to load, loadWithNode turns the loaded node
 * into GalleryData, and populate fills the grid through ThumbsAdapter. A tapped cell opens
 * PhotoViewerActivity with the whole GalleryData and the tapped index. The fields are shared with
 * subclasses, which can swap the layout through getLayout and add to populate.
 */
package com.belravel.nba.mobile.media.photos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

/**
 * Photo gallery screen: the thumbnails of the gallery with the id of extra "YinzMenuActivity id
 * param" in a grid, loaded from the gallery feed; a tap opens the photo full screen
 * (PhotoViewerActivity) at that photo. Extra "Photo thumbs activity extra gallery type" names
 * the kind of gallery (GalleryType), "Photo thumbs activity extra date" its date.
 */
public class PhotoThumbsActivity extends LoadingActivity {

    public static final String EXTRA_GALLERY_TYPE = "Photo thumbs activity extra gallery type";
    public static final String EXTRA_DATE = "Photo thumbs activity extra date";
    public static final String EXTRA_ID = "YinzMenuActivity id param";

    /** Where a gallery comes from. */
    public enum GalleryType {
        MEDIA
    }

    protected String galleryId;
    protected GalleryType galleryType = GalleryType.MEDIA;
    protected String date;
    protected GalleryData data;
    protected GridView grid;
    protected TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that galleryId and date are already set if the
        // base class calls the loading hooks below during its own onCreate.
        Intent intent = getIntent();
        galleryId = intent.getStringExtra(EXTRA_ID);
        date = intent.getStringExtra(EXTRA_DATE);
        String type = intent.getStringExtra(EXTRA_GALLERY_TYPE);
        // A missing or empty type keeps the MEDIA default. valueOf is case-sensitive, so "MEDIA"
        // matches, but "media" or any other name throws and falls back to MEDIA.
        if (!TextUtils.isEmpty(type)) {
            try {
                galleryType = GalleryType.valueOf(type);
            } catch (IllegalArgumentException e) {
                galleryType = GalleryType.MEDIA;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(getLayout());
        grid = findViewById(R.id.photo_thumbs_grid);
        emptyText = findViewById(R.id.photo_thumbs_empty);
        // The grid position equals the index into data.photos, since ThumbsAdapter lists the
        // photos in order, so the viewer opens at the tapped photo.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(PhotoViewerActivity.getIntent(PhotoThumbsActivity.this, data, position));
            }
        });
    }

    protected int getLayout() {
        return R.layout.photo_thumbs_activity;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GALLERY;
    }

    @Override
    protected String getLoadingId() {
        // A missing id is passed on as an empty string rather than null.
        return galleryId == null ? "" : galleryId;
    }

    @Override
    protected boolean loadRequired() {
        // Nothing is loaded once data is set, nor when there is no gallery id to load.
        return data == null && !TextUtils.isEmpty(galleryId);
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new GalleryData(node);
    }

    @Override
    protected void populate() {
        // A title given by the caller wins; the feed's title is used only when mTitle is empty.
        if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(data.title)) {
            mTitle = data.title;
        }
        emptyText.setVisibility(data.photos.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set on each populate, so the grid always reflects the current data.
        grid.setAdapter(new ThumbsAdapter());
    }

    @Override
    public String getAnalyticsMajorString() {
        return getString(R.string.analytics_res_major_gallery);
    }

    @Override
    public String getAnalyticsMinorString() {
        return galleryId;
    }

    private class ThumbsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.photos.size();
        }

        @Override
        public GalleryData.Photo getItem(int position) {
            return data.photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, because the photos carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are. PhotoImages.load resets the image and retags
            // it, so a late download for the cell's previous photo is dropped.
            View view = convertView != null ? convertView : inflate.inflate(R.layout.photo_thumb_item, parent, false);
            GalleryData.Photo photo = getItem(position);
            ImageView image = view.findViewById(R.id.photo_image);
            image.setContentDescription(photo.caption);
            PhotoImages.load(image, photo.thumbnailUrl);
            return view;
        }
    }
}
