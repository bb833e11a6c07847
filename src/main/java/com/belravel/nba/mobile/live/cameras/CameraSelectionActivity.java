/*
 * Lists the camera angles of a replay. onCreate reads the replay id and title before the base
 * class starts, loadWithNode parses the feed into a shared list, and populate copies that list
 * into the adapter. A tap hands the chosen camera's url to the url resolver. The replay id is also
 * the load id and the analytics minor string.
 */
package com.belravel.nba.mobile.live.cameras;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The camera angles of one replay (a play's replay from the plays list): one row per camera with
 * its picture and name; a tap opens that camera's video link through the router. The replay id and
 * title come in the "Camera seelction extra replay id/title" extras (spelt as the plays list sends
 * them); the cameras come from the replay feed
 * {@code <Replay><Camera Id Name ImageUrl Url/>...</Replay>}.
 */
public class CameraSelectionActivity extends ListLoadingActivity<CameraSelectionActivity.Camera> {
    public static final String EXTRA_REPLAY_ID = "Camera seelction extra replay id";
    public static final String EXTRA_REPLAY_TITLE = "Camera seelction extra replay title";

    private String replayId;
    /**
     * loadWithNode and populate both use this list, and each takes its lock before touching it.
     */
    private final ArrayList<Camera> cameras = new ArrayList<>();

    /** One camera angle of the replay. */
    public static class Camera {
        public final String id;
        public final String name;
        public final String imageUrl;
        public final String url;

        public Camera(Node node) {
            id = node.getAttributeWithName("Id");
            name = node.getAttributeWithName("Name");
            imageUrl = node.getAttributeWithName("ImageUrl");
            url = node.getAttributeWithName("Url");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the id and title are ready before the base
        // class runs its own setup. A missing id becomes "".
        replayId = getIntent().getStringExtra(EXTRA_REPLAY_ID);
        if (replayId == null) {
            replayId = "";
        }
        mTitle = getIntent().getStringExtra(EXTRA_REPLAY_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayListAdapter<Camera> getAdapter() {
        // The adapter starts empty; populate fills it after each load.
        return new ArrayListAdapter<Camera>(this, new ArrayList<Camera>()) {
            @Override
            protected View getView(View convertView, Camera item, int position) {
                // Rows are recycled through convertView, so every field that differs between
                // cameras is set again on each call.
                View row = convertView != null ? convertView : inflate.inflate(R.layout.camera_selection_row, null);
                format.formatTextView(row, R.id.camera_selection_name, item.name);
                ImageView image = row.findViewById(R.id.camera_selection_image);
                // Without a picture url the image is cleared, so a recycled row does not keep
                // another camera's picture.
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    Picasso.get().load(item.imageUrl).into(image);
                } else {
                    image.setImageDrawable(null);
                }
                return row;
            }

            @Override
            protected boolean isEnabled(Camera item) {
                // Rows without a url are disabled and cannot be tapped; onItemClick still checks
                // the url again.
                return !TextUtils.isEmpty(item.url);
            }
        };
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_REPLAY_CAMERAS;
    }

    @Override
    protected String getLoadingId() {
        return replayId;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Parsing into a local list keeps the lock held only for the swap, so populate never sees
        // a half-filled list.
        ArrayList<Camera> parsed = new ArrayList<>();
        for (Node camera : node.getChildrenWithName("Camera")) {
            parsed.add(new Camera(camera));
        }
        synchronized (cameras) {
            // Clearing first makes each load replace the cameras instead of appending to them, so
            // a reload does not duplicate rows.
            cameras.clear();
            cameras.addAll(parsed);
        }
    }

    @Override
    protected void populate() {
        synchronized (cameras) {
            // The adapter gets a copy, so a later load cannot change its items while the list is
            // shown.
            listAdapter.setItems(new ArrayList<>(cameras));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Camera camera = listAdapter.itemAtIndex(position);
        // A tap on a camera without a url does nothing.
        if (!TextUtils.isEmpty(camera.url)) {
            YCUrlResolver.get().resolveUrl(camera.url, this);
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        return "REPLAY";
    }

    @Override
    public String getAnalyticsMinorString() {
        return replayId;
    }
}
